/*
 * Drives the passcode create-then-confirm step of registration on top of BasePinFragment. Each PIN
 * text change goes to the view model, and the fragment reacts to the UI states that come back. On
 * a fresh creation it first shows an info bottom sheet. A state reporting the PIN as created
 * navigates to sign-up success, and one asking for confirmation switches the header texts to the
 * confirm prompt.
 */
package com.dorvobex.lite.registration.createpin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.PinBinding
import app.util.DebouncedClickListener
import app.util.navigateSafely
import analytics.events.RegistrationSetPasscode
import pinbase.BasePinFragment
import createpin.CreatePinViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.dorvobex.lite.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePINFragment : BasePinFragment() {
    private val viewModel: CreatePinViewModel by viewModel()

    /**
     * Every change is forwarded, so the view model decides when a PIN is complete or confirmed.
     */
    override fun onPinTextChanged(pinText: String) {
        viewModel.onPinEntered(pinText)
    }

    override fun showCreatePinHeader() {
        super.showCreatePinHeader()
        setPinConfirming(false)
        (getViewBinding() as PinBinding).textCreatePinTitle.text = getString(R.string.create_new_passcode)
        (getViewBinding() as PinBinding).textCreatePinDescription.text =
            getString(R.string.create_new_passcode_description)
    }

    override fun showConfirmPinHeader(): Boolean {
        // The base result is ignored; the confirm header is always shown here
        super.showConfirmPinHeader()
        (getViewBinding() as PinBinding).textCreatePinTitle.text = getString(R.string.confirm_passcode)
        (getViewBinding() as PinBinding).textCreatePinDescription.text =
            getString(R.string.create_new_passcode_description)
        return true
    }

    /**
     * The create header is re-applied only when the base reports the Create step; other steps are
     * left as they are.
     */
    override fun restoreCreateState() {
        if (getPinStep() == BasePinFragment.PinStep.Create) {
            showCreatePinHeader()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle marks a fresh creation, so the sheet is not shown again after recreation,
        // when the child fragment manager restores it itself.
        if (savedInstanceState == null) {
            CreatePinBottomDialogFragment.newInstance().show(childFragmentManager, null)
        }

        (getViewBinding() as PinBinding)
            .buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    showHelp(RegistrationSetPasscode)
                }
            })

        // States are collected only while the view lifecycle is at least STARTED, and collection
        // stops when the view is destroyed.
        viewModel.uiState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                when {
                    // This check comes first, so a state that is both created and asking for
                    // confirmation navigates instead.
                    state.isPinCreated() ->
                        findNavController().navigateSafely(CreatePINFragmentDirections.actionCreatePINFragmentToSignUpSuccessFragment())

                    state.shouldConfirmPin() -> showConfirmPinHeader()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
