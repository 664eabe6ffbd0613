package com.dorvobex.lite.moresettings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.ChatSource
import app.binding.AboutSetelBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener

/**
 * The page about the company behind the app, opened from the about screen.
 */
class AboutSetelFragment : BaseFragment<AboutSetelBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AboutSetelBinding
        get() = AboutSetelBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's back arrow uses the same back handling as the system back button.
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // Taps less than 800 ms apart open the chat once, tagged as coming from the about page.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) = showZendeskChat(ChatSource.SettingsAboutPage)
        })
    }
}
