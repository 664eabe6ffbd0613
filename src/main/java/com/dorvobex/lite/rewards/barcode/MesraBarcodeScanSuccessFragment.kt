/*
 * Shows the screen for a successful barcode scan, drawn under a transparent status bar, with the
 * points earned taken from the navigation argument. onViewCreated turns off fitsSystemWindows and
 * applies the status bar against the toolbar. It then wires the back and debounced help taps,
 * starts the Lottie animation and gives mesraPointsView a loaded state built from
 * MesraPointEarning.
 */
package com.dorvobex.lite.rewards.barcode

import android.os.Bundle
import android.view.View
import analytics.events.CardScanBarcodeSuccess
import app.binding.BarcodeScanSuccessBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.StatusBarUtils
import androidx.navigation.fragment.navArgs
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.MesraBarcodeEvent
import com.dorvobex.lite.utils.views.LoadState
import org.koin.android.ext.android.inject

class MesraBarcodeScanSuccessFragment : BaseFragment<BarcodeScanSuccessBinding>() {

    val analyticsManager: AnalyticsManager by inject()
    /**
     * navArgs resolves this lazily from the fragment's arguments, so the first read throws
     * IllegalArgumentException from fromBundle if mesraPointEarning is missing or null.
     */
    private val args: MesraBarcodeScanSuccessFragmentArgs by navArgs()

    override fun getBindingInflater() = BarcodeScanSuccessBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set to false before setupStatusBar so the root layout draws behind the system
        // bar rather than being padded below it.
        binding.root.fitsSystemWindows = false
        setupStatusBar()
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.textHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodeScanSuccessHelp)
                showZendeskChat(CardScanBarcodeSuccess)
            }
        })
        binding.lottieAnimationView.playAnimation()

        // pointsAmount and currentTierName come straight from the argument, and nothing is fetched
        // here, so the view goes directly to its loaded state.
        binding.mesraPointsView.applyState(
            LoadState.LoadedState(args.mesraPointEarning.pointsAmount, args.mesraPointEarning.currentTierName)
        )
    }

    private fun setupStatusBar() {
        StatusBarUtils.applyTransparentStatusBar(requireActivity(), binding.toolbar)
    }
}
