/*
 * Shows the fuel types for the current fueling order and lets the user pick one, then pay or go on
 * to choose a payment method. It shares one view model with the other screens of the fueling nav
 * graph. The view model's flows drive the station header, the amount label, the fuel type list,
 * the pay button and the navigation results, and this fragment only renders them. User actions
 * (fuel type taps, pay, top-up, help) go back to the view model or to navigation, and validation
 * results decide whether the PIN screen opens or an error dialog shows.
 */
package com.dorvobex.lite.teltevel.fueltypeselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.events.FuelConfirmPaymentMethod
import analytics.events.FuelSubsidy
import app.common.base.BaseFragment
import app.binding.FuelTypeSelectionBinding
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelAmountValidationResult
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import app.fuelamount.FuelAmountViewModel
import app.fuelamount.PayButtonState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel
import util.AmountFormat
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import util.formatMoney
import app.util.navigateSafely

/**
 * Each flow below is collected with viewLifecycleOwner, so collection ends with the view, and a
 * recreated view subscribes again in onViewCreated.
 */
class FuelTypeSelectionFragment : BaseFragment<FuelTypeSelectionBinding>() {
    // Shared with the other screens of the fueling nav graph
    private val viewModel: FuelAmountViewModel by koinNavGraphViewModel(R.id.nav_graph_fueling)
    /**
     * A tapped row's fuel type goes straight to the view model, and the list it renders comes back
     * through availableFuelTypesFlow.
     */
    private val adapter = FuelTypeSelectionAdapter { viewModel.selectFuelType(it) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FuelTypeSelectionBinding
        get() = FuelTypeSelectionBinding::inflate

    /**
     * Runs on every return to the foreground, not only on first creation, so the subsidy check and
     * the automatic fuel type choice are redone each time.
     */
    override fun onResume() {
        super.onResume()

        viewModel.checkSubsidyError()
        viewModel.autoSelectFuelType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        // Clicks that come less than 800 ms after the last one are dropped, so a quick double tap
        // opens the help chat once.
        binding.buttonHelp.setOnClickListener(DebouncedHelpClickListener(800L, this))

        // flowWithLifecycle collects only while the view is at least STARTED, and restarts
        // collection when it comes back, so a flow that replays its latest value refreshes the
        // header on resume.
        viewModel.currentFuelOrderFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { currentOrder ->
                binding.textViewStationName.text = currentOrder?.station?.name
                // When there is no current order, the pump number passed to the format string is
                // null.
                binding.textViewPumpNumber.text = getString(R.string.pump_x, currentOrder?.pumpNumber)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null amount is skipped, so the label keeps its last text.
        viewModel.selectedAmountFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterNotNull()
            .onEach { fuelAmount ->
                binding.textViewAmount.text = if (fuelAmount.isFullTank) {
                    getString(R.string.full_tank)
                } else {
                    // The currency prefix is formatted without a space, unlike the pay button
                    // label, which uses the default format.
                    fuelAmount.amount.formatMoney(AmountFormat.WithCurrency, PrefixFormat.WithoutSpace)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.recyclerViewFuelType.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewFuelType.adapter = adapter

        viewModel
            .availableFuelTypesFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { fuelTypeList ->
                adapter.submitList(fuelTypeList)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A new click listener is set on each emission, so a click acts on the latest
        // PayButtonState and not on one captured earlier.
        viewModel.payButtonState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { payButtonState ->
                binding.buttonPay.also { button ->
                    button.setOnClickListener(ContinueClickListener(800L, payButtonState, this))
                    // Order matters: with several payment methods the label is "continue" even for
                    // a full tank, and only then does full tank pick the "pay up to" label over
                    // the exact amount.
                    button.text = when {
                        payButtonState.hasMultiplePaymentMethods -> getString(R.string.continue_text)
                        payButtonState.fuelAmount.isFullTank -> getString(
                            R.string.pay_up_to_amount,
                            payButtonState.fuelAmount.amount.formatMoney(AmountFormat.WithCurrency)
                        )
                        else -> getString(
                            R.string.pay_amount,
                            payButtonState.fuelAmount.amount.formatMoney(AmountFormat.WithCurrency)
                        )
                    }
                }

                binding.buttonPay.text = when {
                    payButtonState.hasMultiplePaymentMethods -> getString(R.string.continue_text)
                    payButtonState.fuelAmount.isFullTank -> getString(R.string.pay_up_to_amount, payButtonState.fuelAmount.amount.formatMoney(AmountFormat.WithCurrency))
                    else -> getString(R.string.pay_amount, payButtonState.fuelAmount.amount.formatMoney(AmountFormat.WithCurrency))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Loading is stopped before either branch, so a failed validation never leaves the spinner
        // over the error dialog.
        viewModel.validationResultFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { validationResult ->
                stopLoading()
                if (validationResult == FuelAmountValidationResult.Passed) {
                    findNavController().navigate(
                        FuelTypeSelectionFragmentDirections.actionFuelTypeSelectionFragmentToTelteVelPinFragment()
                    )
                } else {
                    // Any result other than Passed is shown by its own dialog.
                    validationResult.showErrorDialog(this@FuelTypeSelectionFragment) {
                        // The dialog's top-up action: the fraud profile decides between top-up and
                        // the restricted screen.
                        viewModel.checkFraudProfile()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A true value means failed top-ups exist and opens the restricted screen, and false opens
        // the top-up graph.
        viewModel.pendingBooleanFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { hasFailedTopUps ->
                if (hasFailedTopUps) {
                    findNavController().navigate(FuelTypeSelectionFragmentDirections.actionFuelTypeSelectionFragmentToTopUpRestrictedFragment())
                } else {
                    findNavController().navigateSafely(FuelTypeSelectionFragmentDirections.actionFuelTypeSelectionFragmentToNavGraphTopup())
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only true values show the dialog, and false values are ignored.
        viewModel.subsidyCheckFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { shouldShow ->
                if (shouldShow) {
                    showSubsidyErrorDialog()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showSubsidyErrorDialog() {
        // The positive button only closes the dialog, and the negative button opens the help chat
        // tagged with the subsidy event.
        ConfirmationBottomDialog.newInstance(
            getString(R.string.fuel_subsidy_error_title),
            getString(R.string.fuel_subsidy_error_description),
            getString(R.string.ok_got_it),
            negativeButtonText = getString(R.string.need_help_chat_with_us_now),
            negativeButtonStyle = R.style.Widget_Setel_Button_TextButton,
        ).setOnNegativeClick {
            showZendeskChat(FuelSubsidy)
        }.show(childFragmentManager, null)
    }

    /**
     * A nested class holding the fragment, used for the help button with the same debounce as the
     * pay button.
     */
    private class DebouncedHelpClickListener(
        debounceMillis: Long,
        private val fragment: FuelTypeSelectionFragment
    ) : DebouncedClickListener(debounceMillis) {
        override fun onDebouncedClick(v: View) {
            fragment.showZendeskChat(FuelConfirmPaymentMethod)
        }
    }

    /**
     * Holds the PayButtonState it was built with, so the choice below follows the state at the
     * time the listener was set.
     */
    private class ContinueClickListener(
        debounceMillis: Long,
        private val payButtonState: PayButtonState,
        private val fragment: FuelTypeSelectionFragment
    ) : DebouncedClickListener(debounceMillis) {
        override fun onDebouncedClick(v: View) {
            // Several payment methods send the user to confirm one, and with a single method
            // payment starts here, and its outcome comes back through validationResultFlow.
            if (payButtonState.hasMultiplePaymentMethods) {
                fragment.findNavController().navigateSafely(
                    FuelTypeSelectionFragmentDirections.actionFuelTypeSelectionFragmentToConfirmPaymentMethodFragment()
                )
            } else {
                fragment.viewModel.pay()
            }
        }
    }
}
