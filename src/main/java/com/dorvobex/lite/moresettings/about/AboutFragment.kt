/*
 * Sets up the About screen: a toolbar back arrow, a help button that opens a chat, a row that
 * navigates to the next about page, three rows that open web pages, and a version label.
 * bindingInflater gives BaseFragment the BindingInflater object, which wraps AboutBinding.inflate.
 * onViewCreated then attaches a listener to each control. Each web view's screen name comes from
 * the visible text of the row that was tapped.
 */
package com.dorvobex.lite.moresettings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.AboutBinding
import analytics.events.ChatSource
import com.dorvobex.lite.openWebView
import app.util.DebouncedClickListener
import app.util.navigateSafely
import app.common.base.BaseFragment

class AboutFragment : BaseFragment<AboutBinding>() {
    /**
     * The getter returns the same singleton object on every call, so no new function instance is
     * created per read.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AboutBinding
        get() = BindingInflater

    /**
     * The clicked view is ignored, so the back arrow does whatever BaseFragment's handleBackPress
     * does.
     */
    private fun onNavigationClick(view: View) {
        handleBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // apply puts the binding's views in scope, so the listeners below can refer to them by
        // name.
        binding.apply {
            toolbar.setNavigationOnClickListener { v ->
                onNavigationClick(v)
            }
            // Click listeners ignore repeated taps within 800 ms
            buttonHelp.setOnClickListener(object :
                DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                   // ChatSource.SettingsAboutPage marks this screen as the place the chat was
                   // opened from.
                   showZendeskChat(ChatSource.SettingsAboutPage)
                }
            })
            textAboutSetel.setOnClickListener(object :
                DebouncedClickListener(minimumClicksIntervalMillis = 800L) {
                override fun onDebouncedClick(v: View) {
                    // Navigation goes through navigateSafely with the generated direction instead
                    // of calling navigate directly.
                    findNavController().navigateSafely(
                        AboutFragmentDirections.actionAboutFragmentToAboutSetelFragment()
                    )
                }
            })

            textSetelTnc.setOnClickListener(object :
                DebouncedClickListener(minimumClicksIntervalMillis = 800L) {
                override fun onDebouncedClick(v: View) {
                    // The screen name is read from the row's text when the click happens, so it
                    // follows whatever label is currently shown.
                    openWebView(
                        url = "https://www.company.example/terms",
                        screenName = textSetelTnc.text.toString()
                    )
                }
            })

            textMesraTnc.setOnClickListener(object :
                DebouncedClickListener(minimumClicksIntervalMillis = 800L) {
                override fun onDebouncedClick(v: View) {
                    openWebView(
                        url = "https://www.rewards.example/about-us/policies-notice/terms-conditions",
                        screenName = textMesraTnc.text.toString()
                    )
                }
            })

            textPrivacyPolicy.setOnClickListener(object :
                DebouncedClickListener(minimumClicksIntervalMillis = 800L) {
                override fun onDebouncedClick(v: View) {
                    openWebView(
                        url = "https://www.company.example/privacy",
                        screenName = textPrivacyPolicy.text.toString()
                    )
                }
            })

            textVersion.text = "1.170.0"
        }
    }

    /**
     * attachToParent is passed straight to AboutBinding.inflate, so BaseFragment decides whether
     * the view is attached to the container.
     */
    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AboutBinding {
        override fun invoke(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attachToParent: Boolean
        ): AboutBinding {
            return AboutBinding.inflate(inflater, viewGroup, attachToParent)
        }
    }
}
