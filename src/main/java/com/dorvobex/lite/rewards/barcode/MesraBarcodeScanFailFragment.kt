/*
 * Shows the screen for a failed barcode scan. The toolbar's navigation icon calls handleBackPress
 * from BaseFragment. The help button is wrapped in DebouncedClickListener(800); it records
 * MesraBarcodeScanFailedHelp through the injected AnalyticsManager and then opens chat with
 * CardScanBarcodeFail as its context.
 */
package com.dorvobex.lite.rewards.barcode

import android.os.Bundle
import android.view.View
import analytics.events.CardScanBarcodeFail
import app.binding.LoyaltyBarcodeScanFailBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.MesraBarcodeEvent
import org.koin.android.ext.android.inject

class MesraBarcodeScanFailFragment : BaseFragment<LoyaltyBarcodeScanFailBinding>() {

    val analyticsManager: AnalyticsManager by inject()

    override fun getBindingInflater() = LoyaltyBarcodeScanFailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                // The event is tracked before the chat opens, so the help tap is recorded even if
                // showZendeskChat throws.
                analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodeScanFailedHelp)
                showZendeskChat(CardScanBarcodeFail)
            }
        })
    }
}
