/*
 * Drives the screen for choosing a fuel purchase amount. Preset amounts from the view model fill a
 * three-column grid, full tank has its own tappable layout, and a custom tile opens a bounded
 * amount dialog. Every choice goes through viewModel.selectPresetAmount. The view model answers
 * through flows collected in onViewCreated, each bound to the view lifecycle so collection stops
 * while the view is not started. Those flows redraw the selected amount, the station and pump
 * labels and the pay button, and route navigation to PIN entry, payment method confirmation, fuel
 * type selection, the restricted screen or the top-up graph.
 */
package com.dorvobex.lite.teltevel.fuelamount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.FuelAmountSelect
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.common.base.BaseFragment
import app.fuelamount.FuelAmountViewModel
import app.util.DebouncedClickListener
import app.util.MoneyFormatter
import app.util.PrefixFormat
import app.util.ScaleMode
import app.util.navigateSafely
import app.util.visible
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelAmountValidationResult
import app.binding.FuelAmountBinding as FragmentFuelAmountBinding
import com.dorvobex.lite.topup.bank.CustomAmountBottomDialog
import com.dorvobex.lite.topup.bank.TopupLimit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel

class FuelAmountFragment : BaseFragment<FragmentFuelAmountBinding>() {
    /**
     * The view model is scoped to the nav_graph_fueling graph, so its state is shared with other
     * screens of that graph and outlives this fragment's view.
     */
    private val viewModel: FuelAmountViewModel by koinNavGraphViewModel(R.id.nav_graph_fueling)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFuelAmountBinding
        get() = FragmentFuelAmountBinding::inflate

    /**
     * Assigned in onViewCreated before any collector is launched, so the collectors that use it
     * never see it uninitialized.
     */
    private lateinit var fuelAmountAdapter: FuelAmountAdapter

    private fun showFuelAmount(selectedFuelAmount: FuelAmount) {
        // Amounts that fail isValid are ignored entirely. The labels keep their previous text and
        // visibility rather than being hidden.
        selectedFuelAmount.takeIf { it.isValid() }?.let { fuelAmount ->
            binding.run {
                textViewAmount.visible()
                textViewDot.visible()
                // Full tank shows a fixed label, so its amount field is never formatted here.
                textViewAmount.text = if (fuelAmount.isFullTank) {
                    getString(R.string.full_tank)
                } else {
                    MoneyFormatter.format(
                        fuelAmount.amount, PrefixFormat.WithoutSpace, ScaleMode.IntegerOrTwoDecimals
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.buttonHelp.setOnClickListener(HelpClickListener(fragment = this))

        // A custom tile is not selected directly. Only the amount submitted from the dialog is
        // selected, wrapped in a new FuelAmount with isCustom = true. Any other tile is passed to
        // the view model unchanged.
        fuelAmountAdapter = FuelAmountAdapter { fuelAmount ->
            if (fuelAmount.isCustom) {
                val title = getString(R.string.enter_purchase_amount)
                // The help text and the dialog's AmountRange both come from userFuelOptions, so
                // the bounds the user reads match the bounds the dialog applies.
                val helpText = getString(
                    R.string.minimum_rmx_and_maximum_rmx,
                    MoneyFormatter.format(
                        viewModel.userFuelOptions.minAmount, PrefixFormat.WithoutSpace, ScaleMode.IntegerOrTwoDecimals
                    ),
                    MoneyFormatter.format(
                        viewModel.userFuelOptions.customMaxAmount, PrefixFormat.WithoutSpace, ScaleMode.IntegerOrTwoDecimals
                    ),
                )
                // Shown through childFragmentManager with no tag, so the dialog belongs to this
                // fragment.
                CustomAmountBottomDialog.newInstance(
                    title,
                    helpText,
                    TopupLimit.AmountRange(
                        viewModel.userFuelOptions.minAmount,
                        viewModel.userFuelOptions.customMaxAmount
                    ),
                ).setOnAmountSubmitCallback { selectedAmount ->
                    viewModel.selectPresetAmount(FuelAmount(amount = selectedAmount, isCustom = true))
                }.show(childFragmentManager, null)
            } else {
                viewModel.selectPresetAmount(fuelAmount)
            }
        }

        binding.run {
            fuelAmountsRecycler.adapter = fuelAmountAdapter
            fuelAmountsRecycler.layoutManager = GridLayoutManager(requireContext(), 3)

            layoutFullTank.setOnClickListener(FullTankClickListener(fragment = this@FuelAmountFragment))
            textViewPumpNumber.setOnClickListener(PumpNumberClickListener(fragment = this@FuelAmountFragment))
        }

        viewModel.presetAmountsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { fuelAmounts ->
                // Full tank has its own layout, so it is left out of the grid
                fuelAmountAdapter.submitList(fuelAmounts.filter { !it.isFullTank })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Because distinctUntilChanged sits after flowWithLifecycle, a value equal to the last one
        // is skipped even when collection restarts after the view stops and starts again.
        viewModel.selectedAmountFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach { selectedAmount ->
                showFuelAmount(selectedAmount)
                // Keeps the full-tank layout in step with the state. This clears the selection
                // that FullTankClickListener sets right away once another amount is chosen.
                binding.layoutFullTank.isSelected = selectedAmount.isFullTank
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.validationResultFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Only Passed moves on to PIN entry. Every other result shows its own error dialog
                // and receives a callback that runs viewModel.checkFraudProfile.
                if (it == FuelAmountValidationResult.Passed) {
                    findNavController().navigate(FuelAmountFragmentDirections.actionFuelAmountFragmentToTelteVelPinFragment())
                } else {
                    it.showErrorDialog(fragment = this, checkUserTopUpRestriction = { viewModel.checkFraudProfile() })
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currentFuelOrderFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // A null order leaves the station name empty.
                binding.stationNameText.text = it?.station?.name
                binding.textViewPumpNumber.text = getString(R.string.pump_x, it?.pumpNumber)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.payButtonState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { uiState ->
                binding.buttonPay.setOnClickListener(object : DebouncedClickListener(800L) {
                    override fun onDebouncedClick(v: View) {
                        // The checks run in order. Subsidy eligibility wins over multiple payment
                        // methods, and a direct viewModel.pay happens only when neither applies.
                        if (uiState.isEligibleForSubsidy) {
                            viewModel.applyFuelAmount(uiState.fuelAmount)
                        } else if (uiState.hasMultiplePaymentMethods) {
                            findNavController().navigateSafely(
                                FuelAmountFragmentDirections.actionFuelAmountFragmentToConfirmPaymentMethodFragment()
                            )
                        } else {
                            viewModel.pay()
                        }
                    }
                })

                // The label reads continue_text whenever the tap leads to a further step.
                // Otherwise a full tank uses the pay_up_to_amount wording and a fixed amount uses
                // pay_amount. Both use the default scale rather than IntegerOrTwoDecimals.
                binding.buttonPay.text =
                    if (uiState.hasMultiplePaymentMethods || uiState.isEligibleForSubsidy) getString(R.string.continue_text)
                    else if (uiState.fuelAmount.isFullTank) getString(
                        R.string.pay_up_to_amount,
                        MoneyFormatter.format(uiState.fuelAmount.amount, PrefixFormat.WithoutSpace)
                    )
                    else getString(
                        R.string.pay_amount,
                        MoneyFormatter.format(uiState.fuelAmount.amount, PrefixFormat.WithoutSpace)
                    )
                // GONE rather than INVISIBLE, so an invalid amount also removes the button from
                // the layout.
                binding.buttonPay.visibility = if (uiState.isFuelAmountValid) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.subsidyErrorFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The emitted value is ignored. Any subsidy error sends the user back to fuel type
                // selection.
                findNavController().navigateSafely(
                    FuelAmountFragmentDirections.actionFuelAmountFragmentToFuelTypeSelectionFragment()
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.pendingBooleanFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { pendingPayment ->
                if (pendingPayment) {
                    // A true value goes to the restricted screen, and false goes to the top-up
                    // graph.
                    findNavController().navigateSafely(
                        FuelAmountFragmentDirections.actionFuelAmountFragmentToTopUpRestrictedFragment()
                    )
                } else {
                    findNavController().navigateSafely(
                        FuelAmountFragmentDirections.actionFuelAmountFragmentToNavGraphTopup()
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The help button calls the fragment's chat helper with the FuelAmountSelect analytics event.
     * Taps are debounced by 800 ms by default.
     */
    private class HelpClickListener(
        clickTimes: Long = 800L, private val fragment: FuelAmountFragment
    ) : DebouncedClickListener(clickTimes) {
        override fun onDebouncedClick(v: View) {
            fragment.showZendeskChat(FuelAmountSelect)
        }
    }


    private class FullTankClickListener(
        clickTimes: Long = 800L, private val fragment: FuelAmountFragment
    ) : DebouncedClickListener(clickTimes) {
        override fun onDebouncedClick(v: View) {
            // The layout is marked selected before the view model has answered. The
            // selectedAmountFlow collector later sets the final state.
            v.isSelected = true
            fragment.viewModel.selectPresetAmount(FuelAmount(isFullTank = true))
        }
    }

    /**
     * Tapping the pump number goes back, the same as the toolbar's navigation button.
     */
    private class PumpNumberClickListener(
        clickTimes: Long = 800L, private val fragment: FuelAmountFragment
    ) : DebouncedClickListener(clickTimes) {
        override fun onDebouncedClick(v: View) {
            fragment.handleBackPress()
        }
    }
}
