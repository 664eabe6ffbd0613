/*
 * Asks for a passcode partway through the store pay flow, using the shared PIN screen. Each
 * entered PIN goes to PinViewModel.verifyPin. A verified PIN is stored in the nav-graph-scoped
 * CStoreViewModel, and then onPinVerified runs. An error is shown and the PIN screen is dismissed.
 * Both flows are collected on the view lifecycle, so they stop while the view is not visible and
 * start again when the view is recreated.
 */
package com.dorvobex.lite.cstore.pay

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics.events.EnterPasscodeEvent
import basepin.BasePinFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.pin.PinViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.DebouncedClickListener
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CStorePinFragment : BasePinFragment() {

  /**
   * This view model is scoped to this fragment alone, unlike parentViewModel.
   */
  private val pinViewModel by viewModel<PinViewModel>()

  // Shared by the screens of the cstore nav graph
  private val parentViewModel by koinNavGraphViewModel<CStoreViewModel>(R.id.nav_graph_cstore)

  /**
   * The second argument is passed as an empty string.
   */
  override fun submitPin(pinText: String) = pinViewModel.verifyPin(pinText, "")

  override fun setupTexts() {
    super.setupTexts()
    binding.textCreatePinTitle.text = getString(R.string.enter_passcode)
    binding.textCreatePinDescription.text =
      getString(R.string.please_enter_6_digit_passcode_to_unlock_setel_code)
    // The dots are set up after the base texts, inside the same override.
    setupPinDots()
  }

  override fun shouldShowToolbar(): Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.buttonHelp.setOnClickListener(
      object : DebouncedClickListener(800L) {
        override fun onDebouncedClick(view: View) {
          logEvent(EnterPasscodeEvent.HELP)
        }
      }
    )

    pinViewModel.verifiedPin.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { pin ->
      parentViewModel.setPin(pin)
      onPinVerified()
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    pinViewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { error ->
      showError(error)
      // The error is shown first, and then the PIN screen is closed.
      dismissPin()
    }.launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
