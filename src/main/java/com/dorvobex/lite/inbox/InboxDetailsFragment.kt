/*
 * Shows one inbox message, passed in through navigation arguments, on a collapsing-toolbar screen.
 * It fills in the image, title, localized date and description, and wires a help button to the
 * support chat. When the message has a url, an action button appears that routes the link one of
 * three ways: app deeplinks go through SplashActivity, messages flagged for it open in the in-app
 * web view, and anything else goes to an external viewer. Each view creation logs a card
 * impression with BrazeService, and each action-button click logs a card click first.
 */
package com.dorvobex.lite.inbox

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.common.base.BaseFragment
import com.bumptech.glide.Glide
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.braze.BrazeService
import com.dorvobex.lite.data.dataclass.InboxMessage
import app.binding.InboxDetailsBinding
import com.dorvobex.lite.openWebView
import com.dorvobex.lite.splash.SplashActivity
import analytics.SupportEvent
import org.koin.android.ext.android.inject
import app.util.DateUtils
import app.util.DebouncedClickListener
import app.util.isAppDeeplink

class InboxDetailsFragment : BaseFragment<InboxDetailsBinding>() {
    private val navArgs: InboxDetailsFragmentArgs by navArgs()
    /**
     * Resolved once on first access, so every later use in this fragment reads the same message
     * instance from the navigation args.
     */
    private val message: InboxMessage by lazy { navArgs.inboxMessage }
    private val brazeService: BrazeService by inject()

    override val bindingInflater: (LayoutInflater,
                                          ViewGroup?,
                                          Boolean) -> InboxDetailsBinding = InboxDetailsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // A null imgUrl skips Glide entirely, leaving imageView as inflated.
            message.imgUrl?.let { imageUrl ->
                Glide.with(requireContext()).run {
                    if (imageUrl.contains(".gif"))
                        asGif()

                    load(imageUrl).into(imageView)
                }
            }
            collapsingToolbarLayout.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_medium))
            collapsingToolbarLayout.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_medium))
            toolbar.title = message.title
            toolbar.setNavigationOnClickListener { handleBackPress() }
            // The DebouncedClickListener wrapper has a window of 800, so rapid repeated taps
            // should not each open the support chat.
            helpButton.setOnClickListener(object : DebouncedClickListener(800) {
                override fun onDebouncedClick(v: View) {
                    showZendeskChat(SupportEvent.InboxOpenMessageDetails)
                }
            })

            dateTextView.text = DateUtils.formatLocalizedDateTime(message.createdAt)
            descriptionTextView.text = message.description

            // The action button starts hidden and is shown only when the message has a url,
            // labelled with its domain.
            buttonAction.isGone = true
            message.url?.let { url ->
                buttonAction.isVisible = true
                buttonAction.text = message.domain
                buttonAction.setOnClickListener {
                    // The click is logged before the link is routed, so it is recorded even when
                    // the web-view branch returns early.
                    brazeService.logCardClick(message.id)
                    val uri = Uri.parse(url)
                    val intent = when {
                        // App deeplinks are routed through the splash screen
                        uri.isAppDeeplink() -> {
                            // Assigning flags replaces any existing ones, leaving only
                            // FLAG_ACTIVITY_NEW_TASK on the splash intent.
                            Intent(requireContext(), SplashActivity::class.java).also {
                                it.data = Uri.parse(url)
                                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        }
                        // The deeplink check runs first, so an app deeplink goes to the splash
                        // screen even when isOpenUriInWebView is true.
                        message.isOpenUriInWebView -> {
                            openWebView(url, message.title)
                            // This returns only from the click lambda, which skips startActivity
                            // because openWebView already handled the url.
                            return@setOnClickListener
                        }
                        else -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    }
                    startActivity(intent)
                }
            }
            // This runs on every onViewCreated, so recreating the view, for example after
            // returning from the back stack, logs another impression.
            brazeService.logCardImpression(message.id)
        }
    }
}
