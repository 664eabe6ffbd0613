/*
 * Runs the final step of changing the passcode. It reuses the base passcode screen's create and
 * confirm steps, relabels their headers, and sends the confirmed PIN to a view model shared across
 * the change-passcode navigation graph. When that view model's passcodeChanged flow emits true,
 * the screen shows a success message and pops the whole graph. Pressing back at the initial step
 * also leaves the graph instead of stepping back inside the passcode flow.
 */
package com.dorvobex.lite.moresettings.security

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.SettingsChangePin
import app.util.DebouncedClickListener
import passcode.PasscodeBaseFragment
import moresettings.security.ChangePinViewModel
import com.dorvobex.lite.R
import kotlinx.coroutines.launch
import org.koin.androidx.navigation.koinNavGraphViewModel

class ChangePinFragment : PasscodeBaseFragment() {

    /**
     * This is scoped to the change-passcode graph, so it is the same instance the OTP screen used
     * to verify the code.
     */
    private val viewModel: ChangePinViewModel by koinNavGraphViewModel(R.id.nav_graph_change_passcode)

    override fun submitPin(pinText: String) {
        viewModel.changePasscode(pinText)
    }

    override fun showCreatePasscodeHeader() {
        super.showCreatePasscodeHeader()
        binding.apply {
            textCreatePinTitle.text = getString(R.string.create_new_passcode)
            textCreatePinDescription.text = getString(R.string.create_new_passcode_description)
        }
    }

    override fun showConfirmPasscodeHeader(): Boolean {
        // The base header setup runs first, so the texts set below replace whatever it sets.
        super.showConfirmPasscodeHeader()
        binding.apply {
            textCreatePinTitle.text = getString(R.string.confirm_passcode)
            textCreatePinDescription.text = getString(R.string.create_new_passcode_description)
        }
        return true
    }

    override fun handleBack() {
        // The initial step has no earlier passcode step to return to. Popping the graph
        // inclusively removes every screen in it, including the OTP screen.
        if (currentStep == PasscodeStep.Initial) {
            findNavController().popBackStack(R.id.nav_graph_change_passcode, true)
        } else {
            super.handleBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) = showZendeskChat(SettingsChangePin)
            })
        }
        // The collector is tied to the view's lifecycle scope, so it stops when the view is
        // destroyed. It ignores false emissions and acts only on true.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passcodeChanged.collect { passcodeChanged ->
                if (passcodeChanged) {
                    showMessage(getString(R.string.passcode_successfully_changed))
                    findNavController().popBackStack(R.id.nav_graph_change_passcode, true)
                }
            }
        }
    }
}
