/*
 * Runs the PIN screen of the fueling flow. It submits the entered PIN through a view model shared
 * across the fueling navigation graph, then watches that model's current order while the view is
 * at least started. On each order it refreshes the title and description. It then acts on the
 * order status: a wrong PIN or a server error counts an attempt, shows a message and clears the
 * input, an unavailable pump returns to pump selection, and a placed or failed order moves on to
 * the progress screen.
 */
package com.dorvobex.lite.teltevel.enterpin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.PinBinding
import bf.BaseFuelPinFragment
import analytics.events.FuelEnterPasscode
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import app.fuel.FuelProgressViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger
import org.koin.androidx.navigation.koinNavGraphViewModel
import app.util.DebouncedClickListener

class TelteVelPinFragment : BaseFuelPinFragment() {
    // Shared with the rest of the fueling navigation graph
    private val viewModel: FuelProgressViewModel by koinNavGraphViewModel(R.id.nav_graph_fueling)

    /**
     * Only starts the request; the outcome arrives later as a status on the observed order flow.
     */
    override fun submitPin(pinText: String) {
        viewModel.placeOrder(pinText)
    }

    override fun onPinStart() {
        super.onPinStart()
        resetPinInput()
    }

    override fun onBackPressed(): Boolean {
        //Disable
        return false
    }

    override fun onResume() {
        super.onResume()
        viewModel.setOrderStatusToRequirePIN()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before collection starts, so the observer never sees the previous session's order.
        viewModel.resetSession()


        (binding() as PinBinding).buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                onHelpClicked(FuelEnterPasscode)
            }

        })
        viewModel.currentFuelOrderFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { order ->
                (binding() as PinBinding).textCreatePinTitle.text =
                    getString(R.string.activate_pump_x, order?.pumpNumber)

                val stationName = order?.station?.name
                (binding() as PinBinding).textCreatePinDescription.text =
                    getString(R.string.enter_passcode_to_purchase_petrol_at_station_name, stationName)

                Logger.log(order?.orderStatus.toString())

                // Null and any status not listed fall to the empty else branch and change nothing.
                when (val status = order?.orderStatus) {
                    FuelOrderStatus.INVALID_PIN -> {
                        viewModel.trackProcessEvent(FuelOrderStatus.INVALID_PIN)
                        viewModel.attempt++
                        showMessage(getString(R.string.error_incorrect_passcode))
                        resetPinState()
                        clearPinInput()
                        // Puts the order back into the PIN-required state once the wrong-PIN
                        // message has been shown.
                        viewModel.setOrderStatusToRequirePIN()
                    }
                    FuelOrderStatus.PUMP_NOT_AVAILABLE -> {
                        clearPinInput()
                        showMessage(getString(R.string.pump_not_available_message))
                        // With inclusive false, the pump selection screen stays on the stack and
                        // becomes the top entry.
                        findNavController().popBackStack(R.id.pumpSelectionFragment, false)
                    }
                    is FuelOrderStatus.ERROR_FROM_SERVER -> {
                        viewModel.attempt++
                        showMessage(status.errorMessage)
                        resetPinState()
                        clearPinInput()
                        viewModel.setOrderStatusToRequirePIN()
                    }
                    // A general error also goes to the progress screen instead of staying on PIN
                    // entry.
                    FuelOrderStatus.ORDER_PLACED, FuelOrderStatus.ERROR -> {
                        findNavController().navigate(
                            TelteVelPinFragmentDirections
                                .actionTelteVelPinFragmentToFuelProgressFragment()
                        )
                    }
                    else -> {
                        //Do nothing
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
