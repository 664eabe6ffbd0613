package com.dorvobex.lite

import analytics.events.ScreenRoute
import android.os.Bundle
import app.binding.RootedActivityBinding
import app.common.base.BaseActivity
import com.dorvobex.lite.zendesk.ZendeskChatManager
import org.koin.android.ext.android.inject

/**
 * Takes the place of the app on a device found instrumented (FridaDetector); the user can still
 * reach support.
 */
class RootedActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin, so the chat manager is only looked up on the first tap.
     */
    private val zendeskChatManager: ZendeskChatManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RootedActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The support chat is the only action this screen offers. It is tagged with
        // ScreenRoute.DEFAULT rather than a screen's own route.
        binding.buttonChatWithUs.setOnClickListener {
            zendeskChatManager.startChatWithTag(this, ScreenRoute.DEFAULT)
        }
    }
}
