package com.dorvobex.lite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityMainBinding
import app.common.base.BaseActivity
import app.main.MainActivityViewModel
import app.main.MainNavigationListener
import com.dorvobex.lite.zendesk.ZendeskChatManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the signed-in screens (nav_graph_main), starting on home.
 */
class MainActivity : BaseActivity(), MainNavigationListener {

    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainActivityViewModel by viewModel()

    private val zendeskChatManager: ZendeskChatManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // lifecycleScope starts on the main thread immediately, so the collector is subscribed
        // before init() can emit loading states.
        lifecycleScope.launch {
            viewModel.eventEmitter.loadingFlow().collect { setLoading(it) }
        }
        viewModel.init()
        // The chat link's route opens the chat with its tag; collected before the link is read,
        // as the route is not replayed.
        lifecycleScope.launch {
            viewModel.navigationFlow.collect { zendeskChatManager.startChatWithTag(this@MainActivity, it) }
        }
        // The deep link is handled only on first creation, so recreating the activity does not
        // repeat it.
        if (savedInstanceState == null) {
            lifecycleScope.launch { viewModel.handleDeepLink(intent?.data) }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.layoutLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
