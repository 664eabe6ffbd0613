package com.dorvobex.lite

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityMainBinding
import app.common.base.BaseActivity
import app.main.MainActivityViewModel
import app.main.MainNavigationListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the signed-in screens (nav_graph_main), starting on home.
 */
class MainActivity : BaseActivity(), MainNavigationListener {

    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            viewModel.eventEmitter.loadingFlow().collect { setLoading(it) }
        }
        viewModel.init()
        if (savedInstanceState == null) {
            lifecycleScope.launch { viewModel.handleDeepLink(intent?.data) }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.layoutLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
