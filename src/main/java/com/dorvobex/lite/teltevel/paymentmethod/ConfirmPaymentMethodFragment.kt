/*
 * Shows the fuel payment confirmation screen with station and pump, the chosen amount, a list of
 * payment methods and a pay button. Each part of the screen is filled from a flow of the shared
 * FuelAmountViewModel. Each flow is collected only while the view lifecycle is at least STARTED.
 * Picking a method or tapping pay hands off to the view model. Its validation result then either
 * opens the PIN screen or shows an error dialog. A separate boolean flow sends the user to either
 * the top-up restricted screen or the top-up graph.
 */
package com.dorvobex.lite.teltevel.paymentmethod

import analytics.events.FuelConfirmPaymentMethod
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseFragment
import app.binding.ConfirmPaymentMethodBinding
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelAmountValidationResult
import com.dorvobex.lite.selectpaymentmethod.PaymentMethodAdapter
import app.fuelamount.FuelAmountViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import app.util.ScaleMode
import app.util.MoneyFormatter
import app.util.navigateSafely

class ConfirmPaymentMethodFragment : BaseFragment<ConfirmPaymentMethodBinding>() {
    /**
     * Scoped to nav_graph_fueling, so this instance is shared with the other fragments of that
     * graph, and the order and amount chosen there are readable here.
     */
    val viewModel: FuelAmountViewModel by koinNavGraphViewModel(R.id.nav_graph_fueling)

    /**
     * Assigned in onViewCreated before the payment-method flow starts calling submitList; any
     * access before that throws.
     */
    private lateinit var paymentMethodAdapter: PaymentMethodAdapter

    override fun getBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> ConfirmPaymentMethodBinding =
        ConfirmPaymentMethodBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(FuelConfirmPaymentMethod)
            }
        })

        viewModel.currentFuelOrderFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The order may be null; the safe calls then set a null station name, which leaves
                // the text view empty.
                binding.textStationName.text = it?.station?.name
                binding.textPumpNumber.text = getString(R.string.pump_x, it?.pumpNumber)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // filterNotNull skips null amounts, so the last shown amount stays on screen until a
        // non-null one arrives.
        viewModel.selectedAmountFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .filterNotNull()
            .onEach {
                // A full tank shows a label instead of a figure. Other amounts use
                // IntegerOrTwoDecimals, unlike the pay button text, which uses the formatter's
                // default scale.
                binding.textAmount.text = if (it.isFullTank)
                    getString(R.string.full_tank) else
                    MoneyFormatter.format(
                        it.amount, PrefixFormat.WithoutSpace,
                        ScaleMode.IntegerOrTwoDecimals)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The fuel type is read once, when the view is created, so later values of
        // selectedFuelTypeFlow do not reach this adapter. Tapping a row forwards that method to
        // selectPaymentMethod.
        paymentMethodAdapter = PaymentMethodAdapter(viewModel.selectedFuelTypeFlow.value) {
            viewModel.selectPaymentMethod(it)
        }

        binding.recyclerViewPaymentMethods.apply {
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            adapter = paymentMethodAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_horizontal_with_insets)!!)
            })
        }

        viewModel.availablePaymentMethodsFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Each emission replaces the whole list shown by the adapter.
                paymentMethodAdapter.submitList(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.buttonPay.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                viewModel.pay()
            }
        })

        viewModel.payButtonState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                binding.buttonPay.text = if (state.fuelAmount.isFullTank)
                    // For a full tank the amount goes into pay_up_to_amount as a ceiling.
                    // Otherwise it goes into pay_amount as the exact sum.
                    getString(R.string.pay_up_to_amount,
                        MoneyFormatter.format(state.fuelAmount.amount, PrefixFormat.WithoutSpace))
                else
                    getString(R.string.pay_amount,
                        MoneyFormatter.format(state.fuelAmount.amount, PrefixFormat.WithoutSpace))
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.buttonPay.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                viewModel.pay()
            }
        })

        // stopLoading runs on every result, passed or not, before the screen navigates or shows a
        // dialog.
        viewModel.validationResultFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { result ->
                stopLoading()
                // Only Passed moves on to the PIN screen. Any other result shows its own error
                // dialog, and the dialog's action asks the view model to run checkFraudProfile.
                if (result == FuelAmountValidationResult.Passed) {
                    findNavController().navigate(
                        ConfirmPaymentMethodFragmentDirections.actionConfirmPaymentMethodFragmentToTelteVelPinFragment()
                    )
                } else {
                    result.showErrorDialog(this) {
                        viewModel.checkFraudProfile()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Every emission navigates, whether the value is true or false. True leads to the top-up
        // restricted screen and false to the top-up graph.
        viewModel.pendingBooleanFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { hasPendingPayment ->
                findNavController().navigateSafely(
                    if (hasPendingPayment) {
                        ConfirmPaymentMethodFragmentDirections.actionConfirmPaymentMethodFragmentToTopUpRestrictedFragment()
                    } else {
                        ConfirmPaymentMethodFragmentDirections.actionConfirmPaymentMethodFragmentToNavGraphTopup()
                    }
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
