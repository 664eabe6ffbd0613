/*
 * Shows a card number as formatted text and as a barcode image, keeps the window at full
 * brightness while visible, and reacts to point-earning results from a view model shared across
 * the rewards nav graph. onViewCreated saves the window's current brightness, draws the barcode
 * and collects mesraPointEarnings while the view is at least STARTED. onResume raises brightness
 * and starts the view model's subscription, and onPause restores brightness and stops it, so the
 * subscription is live only between those two calls. Each emitted earning logs an analytics event
 * and then opens the success screen when its status is SUCCESSFUL, or the fail screen for any
 * other status.
 */
package com.dorvobex.lite.rewards.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.MesraBarcodeBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.generateBarcode
import app.util.navigateSafely
import analytics.events.CardScanBarcodePreview
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.MesraBarcodeEvent
import com.dorvobex.lite.data.dataclass.MesraPointEarning
import com.dorvobex.lite.data.remote.responses.MesraPointEarningStatus
import com.dorvobex.lite.utils.CardUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import rewards.RewardsViewModel

class MesraBarcodeFullScreen : BaseFragment<MesraBarcodeBinding>() {

    val analyticsManager by inject<AnalyticsManager>()
    /**
     * Scoped to the nav graph with id nav_graph_rewards, so every destination in that graph that
     * asks for it gets this same instance.
     */
    val barcodeViewModel by koinNavGraphViewModel<RewardsViewModel>(R.id.nav_graph_rewards)
    private val args by navArgs<MesraBarcodeFullScreenArgs>()

    /**
     * The 1f default is always replaced in onViewCreated, which runs before the first onResume and
     * so before the first onPause that restores this value.
     */
    private var originalBrightness: Float = 1f

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MesraBarcodeBinding =
        MesraBarcodeBinding::inflate

    private fun handleEarningStatus(mesraPointEarning: MesraPointEarning) {
        // Every status other than SUCCESSFUL, whatever its value, is handled as a failed scan.
        when (mesraPointEarning.status) {
            MesraPointEarningStatus.SUCCESSFUL -> navigateToScanSuccess(mesraPointEarning)
            else -> navigateToScanFail()
        }
    }

    /**
     * Window.attributes returns the current layout params, and the change only takes effect once
     * they are assigned back; with no attached activity nothing happens.
     */
    private fun setScreenBrightness(brightness: Float) {
        activity?.let {
            with(it.window) {
                val layoutParams = attributes

                layoutParams.screenBrightness = brightness

                attributes = layoutParams
            }
        }
    }

    private fun showBarcode(cardNumber: String) {
        binding.barcodeNumberText.text = CardUtils.formatMesraNumber(cardNumber)
        binding.barcodeImage.apply {
            // On error only the image is hidden, so the formatted number stays readable.
            generateBarcode(this@MesraBarcodeFullScreen,
                cardNumber,
                onBarcodeGenerate = { setImageBitmap(it) },
                onError = { visibility = View.GONE }
            )
        }
    }

    private fun navigateToScanFail() {
        // The fail event carries the card status as well as the number, while the success event
        // carries only the number.
        analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodeScanFail(args.cardNumber, args.cardStatus))
        findNavController().navigateSafely(MesraBarcodeFullScreenDirections.actionMesraBarcodeFullscreenToMesraBarcodeScanFail())
    }

    private fun navigateToScanSuccess(mesraPointEarning: MesraPointEarning) {
        analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodeScanSuccess(args.cardNumber))
        findNavController().navigateSafely(MesraBarcodeFullScreenDirections.actionMesraBarcodeFullscreenToMesraBarcodeScanSuccess(mesraPointEarning))
    }
    
    override fun onPause() {
        super.onPause()

        // Put back before the screen leaves the foreground so the next screen does not stay at
        // full brightness.
        setScreenBrightness(originalBrightness)

        barcodeViewModel.stopPointEarningPubsub()
    }

    override fun onResume() {
        super.onResume()

        // Full brightness so the barcode can be scanned reliably
        setScreenBrightness(1f)

        barcodeViewModel.initPointEarningPubsub()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before onResume raises the level, so a value such as -1 (follow the system setting)
        // is what gets restored on pause.
        originalBrightness = requireActivity().window.attributes.screenBrightness

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // Clicks that come within 800 ms of an earlier one are dropped, so a quick double tap logs
        // one event and opens the help chat once.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodePreviewHelp)
                showZendeskChat(CardScanBarcodePreview)
            }
        })

        showBarcode(args.cardNumber)

        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // collects again on return; launching in the view's scope cancels collection when the view
        // is destroyed.
        barcodeViewModel.mesraPointEarnings
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { handleEarningStatus(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object

}
