/*
 * Redemption screen that only wires two buttons. Tapping the toolbar goes back through
 * handleBackPress. The help button records an analytics event and then opens the help chat with
 * LoyaltyRedeemProcessing. BaseFragment uses bindingInflater to create the
 * RedeemMesraPendingBinding behind binding.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.base.BaseFragment
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.RedeemMesraEvent
import app.binding.RedeemMesraPendingBinding
import org.koin.android.ext.android.inject
import analytics.events.LoyaltyRedeemProcessing
import app.util.DebouncedClickListener

class RedeemMesraPendingFragment : BaseFragment<RedeemMesraPendingBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RedeemMesraPendingBinding =
        RedeemMesraPendingBinding::inflate

    val analyticsManager by inject<AnalyticsManager>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // 800 ms is the debounce window passed to DebouncedClickListener, and every button in
        // these screens uses the same value.
        binding.toolbar.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) = handleBackPress()
        })

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                // The event is tracked before the chat is opened, so the tap is logged before the
                // screen is left.
                analyticsManager.trackEvent(RedeemMesraEvent.RedeemMesraProcessingHelp)
                showZendeskChat(LoyaltyRedeemProcessing)
            }
        })
    }
}
