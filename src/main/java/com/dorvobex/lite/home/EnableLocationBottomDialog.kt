/*
 * A bottom sheet that leads the user to grant fine location permission and then turn on device
 * location services, running an optional callback and dismissing itself once both hold. The button
 * starts checkLocationPermission. If permission is missing, it requests it, and a grant re-enters
 * the same check. Once permission is held, ensureLocationSettings either finishes at once or hands
 * off to LocationRequester, whose settings result returns through onLocationSettingsResult. Both
 * launchers must be registered in onAttach before any click can use them.
 */
package com.dorvobex.lite.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.common.base.BaseBottomSheetDialog
import com.dorvobex.lite.R
import app.binding.EnableLocationBinding
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.viewBinding
import org.koin.android.ext.android.inject
import app.util.DebouncedClickListener

class EnableLocationBottomDialog : BaseBottomSheetDialog() {

    /**
     * Optional callback that onLocationEnabled runs before dismissing. While null, completion only
     * dismisses the sheet.
     */
    private var onEnabled: (() -> Unit)? = null

    override val layoutResId: Int = R.layout.bottom_dialog_enable_location

    private val binding by viewBinding(EnableLocationBinding::bind) { contentView }

    private val locationRequester: LocationRequester by inject()

    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var checkLocationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering here, before the fragment is created, meets the Activity Result API rule
        // that launchers are registered before the fragment starts.
        requestLocationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

        checkLocationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onLocationSettingsResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DebouncedClickListener is built with 800 as its interval, so quick repeat taps don't
        // start overlapping permission or settings flows.
        binding.buttonEnableLocation.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) = checkLocationPermission()
        })
    }

    /**
     * A denial does nothing, leaving the sheet open for another try. A grant re-runs the check,
     * which now moves on to the settings step.
     */
    private fun onPermissionResult(result: Boolean) {
        if (result) checkLocationPermission()
    }

    private fun checkLocationPermission() {
        val locationPermissionGranted = LocationRequester.isLocationPermissionGranted(requireContext())

        if (locationPermissionGranted) {
            ensureLocationSettings()
        } else {
            requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Only RESULT_OK completes the flow. A cancelled settings prompt leaves the sheet showing.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            onLocationEnabled()
        }
    }

    private fun ensureLocationSettings() {
        val locationServicesEnabled = LocationRequester.isLocationServicesEnabled(requireContext())

        if (locationServicesEnabled) {
            onLocationEnabled()
        } else {
            // Passes the launcher so a settings prompt's result arrives in
            // onLocationSettingsResult, plus onLocationEnabled as the completion callback.
            locationRequester.checkLocationSettings(
                requireContext(),
                checkLocationSettingsLauncher,
                ::onLocationEnabled
            )
        }
    }

    /**
     * Public, and the shared end of every path. The callback fires before dismiss.
     */
    fun onLocationEnabled() {
        onEnabled?.invoke()
        dismiss()
    }

    companion object {
        fun newInstance(): EnableLocationBottomDialog {
            return EnableLocationBottomDialog()
        }
    }
}
