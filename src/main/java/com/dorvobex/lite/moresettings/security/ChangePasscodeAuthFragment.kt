/*
 * Asks the user to re-enter their passcode before changing it, as a step in the "more" settings
 * navigation graph. An entered pin goes to the pin view model for verification. A verified pin
 * makes the shared security view model send an OTP, and the OTP-sent signal navigates on to OTP
 * verification. Errors are shown and the pin input is cleared, while the title and description
 * come from remote config, with string resources as fallback.
 */
package com.dorvobex.lite.moresettings.security

import analytics.events.SettingsEditProfileEnterPasscode
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ChangePasscodeAuthSettings
import com.dorvobex.lite.pin.PinViewModel
import app.flags.TypedConfigKey
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import pin.PinFragment
import moresettings.security.SecurityViewModel
import app.storage.LanguageManager
import app.util.DebouncedClickListener

class ChangePasscodeAuthFragment : PinFragment() {
    // Shared with the other screens of the "more" navigation graph
    private val securityViewModel: SecurityViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_more) },
    )
    /**
     * Koin scopes this one to the fragment itself, so its verification state is not shared with
     * other screens.
     */
    private val pinViewModel: PinViewModel by viewModel()

    override fun onPinEntered(pinText: String) {
        // Nothing is returned here; the outcome arrives later through verifiedPin or error, which
        // are collected in onViewCreated.
        pinViewModel.verifyPin(pinText, "change_passcode")
    }

    override fun showsBackButton(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps within 800 ms of each other open help only once.
        binding.buttonHelp.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    showZendeskChat(SettingsEditProfileEnterPasscode)
                }
            },
        )
        // Each collector runs only while the view is at least started and ends with the view's
        // lifecycle scope, so no events reach a destroyed binding.
        pinViewModel.verifiedPin
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { securityViewModel.sendOtp() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        pinViewModel.error
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                showError(it)
                // After a failed attempt the user starts the pin again from empty.
                clearPinInput()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Settings are null when no config exists, and each text falls back on its own, e.g. a
        // config title with the resource description.
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_ACCOUNT_SECURITY_REQUIRE_PASSCODE_AUTHENTICATION_ENABLED,
            null,
            ChangePasscodeAuthSettings::class.java,
        )
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { settings ->
                val language = LanguageManager.getCurrentLanguage()
                val title = settings?.title?.getText(language) ?: getString(R.string.change_passcode_auth_title)
                val description =
                    settings?.description?.getText(language)
                        ?: getString(R.string.change_passcode_auth_description)
                binding.textCreatePinTitle.text = title
                binding.textCreatePinDescription.text = description
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The OTP flag lives in the graph-scoped view model, so it outlives this fragment.
        securityViewModel.otpSent
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                findNavController().navigate(
                    ChangePasscodeAuthFragmentDirections
                        .actionChangePasscodeAuthFragmentToChangePinVerifyOTPFragment(),
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
