/*
 * Shows the eKYC-under-maintenance screen and wires its three controls. The help text opens a chat
 * tagged with that screen's route. The toolbar's navigation icon and the positive button both
 * leave the screen through the activity's back dispatcher.
 */
package com.dorvobex.lite.kyc.ui.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.base.BaseFragment
import app.binding.KycSystemMaintenanceBinding
import analytics.events.ScreenRoute
import app.util.DebouncedClickListener

class KycSystemMaintenanceFragment : BaseFragment<KycSystemMaintenanceBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> KycSystemMaintenanceBinding
        get() = KycSystemMaintenanceBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Clicks are debounced with an 800 ms interval
            helpText.setOnClickListener(object : DebouncedClickListener(800) {
                override fun onDebouncedClick(v: View) {
                    showZendeskChat(ScreenRoute.APP_EKYC_UNDER_MAINTENANCE)
                }
            })
            // Unlike the other two controls, this click is not debounced, so each rapid tap
            // triggers its own back press.
            toolbar.setNavigationOnClickListener { navigateBack(it) }
            positiveButton.setOnClickListener(object : DebouncedClickListener(800) {
                override fun onDebouncedClick(v: View) {
                    // Going through OnBackPressedDispatcher lets any registered back callbacks
                    // handle the press before the default back behaviour.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            })
        }
    }

    private fun navigateBack(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
