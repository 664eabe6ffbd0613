/*
 * Shows a paged, filterable list of payment transactions and opens a receipt screen or an
 * explanatory dialog when a row is tapped. Paging data from the view model is pushed into the
 * adapter, and the adapter's load states are read back to drive the refresh spinner, the empty
 * message, the footer decoration and error reporting. The filter lives in the view model's
 * filterFlow: the filter dialog reads its current value and writes changes back, and the badge and
 * the empty-state text both read it. All collection runs in the view lifecycle scope, so it stops
 * when the view is destroyed.
 */
package com.dorvobex.lite.paymenthistory

import analytics.events.PaymentHistoryList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import app.binding.PaymentHistoryBinding as FragmentPaymentHistoryBinding
import com.dorvobex.lite.paymenthistory.filter.PaymentHistoryFilterBottomDialog
import com.dorvobex.lite.utils.views.AlertBottomDialog
import app.payment.history.FooterItemDecoration
import app.payment.history.PaymentHistoryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ErrorMapper
import app.util.PagingUiStateMapper
import app.util.navigateSafely
import app.util.setDebounceOnClickListener

class PaymentHistoryFragment : BaseFragment<FragmentPaymentHistoryBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentHistoryBinding =
        FragmentPaymentHistoryBinding::inflate

    /**
     * Routing follows the first matching check, so a transaction that is both a fuel and a store
     * order opens the fuel receipt. For fuel and store orders a null orderId makes the tap do
     * nothing, not even the dialog. Top-ups pass the whole transaction, and anything else shows
     * the unavailable dialog.
     */
    private val transactionAdapter by lazy {
        PaymentTransactionAdapter { paymentTransaction ->
            when {
                paymentTransaction.isFuelOrder() -> {
                    paymentTransaction.orderId?.let { orderId ->
                        findNavController().navigateSafely(
                            PaymentHistoryFragmentDirections.actionPaymentHistoryFragmentToFuelReceiptFragment(
                                orderId = orderId,
                                stationName = paymentTransaction.stationName
                            )
                        )
                    }
                }

                paymentTransaction.isStoreOrder() -> {
                    paymentTransaction.orderId?.let { orderId ->
                        findNavController().navigateSafely(
                            PaymentHistoryFragmentDirections.actionPaymentHistoryFragmentToCStoreReceiptFragment(
                                StoreOrderReceipt(orderId)
                            )
                        )
                    }
                }
                paymentTransaction.isSupportedTopupTransaction() -> findNavController().navigateSafely(
                    PaymentHistoryFragmentDirections.actionPaymentHistoryFragmentToTopupReceiptFragment(
                        paymentTransaction = paymentTransaction
                    )
                )
                else -> {
                    showDetailsUnavailableDialog()
                }
            }
        }
    }

    private val viewModel: PaymentHistoryViewModel by viewModel()

    /**
     * A single instance is kept so that removeItemDecoration can find and detach the same object
     * that addItemDecoration attached.
     */
    private val scrollCallback = FooterItemDecoration()

    private fun showDetailsUnavailableDialog() {
        AlertBottomDialog.newInstance(
            title = getString(R.string.this_transaction_details_are_not_available_in_lite),
            message = getString(R.string.setel_lite_only_display_fuel_purchase_and_normal_top_up_transactions_you_can_still_obtain_the_details_from_setel_main_app),
            buttonText = getString(R.string.ok_got_it)
        ).show(childFragmentManager, null)
    }

    private fun showFilterDialog() {
        // The dialog starts from the current filter, and its callbacks write back into the view
        // model, which then re-emits filterFlow.
        PaymentHistoryFilterBottomDialog.newInstance(viewModel.filterFlow.value)
            .setOnApplyCallback { viewModel.updateFilter(it) }
            .setOnResetCallback { viewModel.reset() }
            .show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submit when a newer PagingData arrives, so only the
            // latest filter's data reaches the adapter.
            viewModel.pagingData.collectLatest { transactionAdapter.submitData(it) }
        }

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.buttonHelp.setDebounceOnClickListener {
            showZendeskChat(PaymentHistoryList)
        }

        binding.recyclerPaymentTransactions.adapter = transactionAdapter
        // This only restarts loading; the spinner is turned off by the load-state observer below
        // once refresh leaves the loading state.
        binding.swipeRefreshLayout.setOnRefreshListener { transactionAdapter.refresh() }

        binding.buttonFilter.setDebounceOnClickListener {
            showFilterDialog()
        }

        // flowWithLifecycle pauses collection while the view is below STARTED. A count of zero
        // hides the badge, while a count of 2 shows it with the text 2.
        viewModel.filterFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { filter ->
            with(binding) {
                layoutFilterCount.isVisible = filter.countActiveFilters() > 0
                textFilterCount.text = filter.countActiveFilters().toString()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The 100 ms debounce merges bursts of load-state changes, so the views are updated only
        // once the state has settled.
        transactionAdapter.loadStateFlow
            .debounce(100L)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { loadStates ->
                val uiState = PagingUiStateMapper.toUiState(loadStates, transactionAdapter)

                with(binding) {
                    swipeRefreshLayout.isRefreshing = uiState.isDataLoading

                    recyclerPaymentTransactions.isVisible = uiState.isListSuccess

                    // The empty message appears only when nothing is loading or appending and the
                    // list is empty, so it does not flash during a load.
                    textEmptyPaymentTransaction.isVisible = !uiState.isDataLoading &&
                            !uiState.isDataAppending &&
                            uiState.isListEmpty

                    val dateRange = viewModel.filterFlow.value.dateRange

                    // The message choice depends on isHeadersPending and, in that case, on the
                    // date range and whether the list loaded; buttonFilter and filterGradient use
                    // the same flag below.
                    if (viewModel.isHeadersPending) {
                        textEmptyPaymentTransaction.text =
                            getString(dateRange.emptyMessageRes(uiState.isListSuccess))
                    } else {
                        textEmptyPaymentTransaction.text =
                            getString(R.string.no_previous_payment_history_available)
                    }

                    // Re-attach the footer decoration according to the selected date range
                    if (!dateRange.isToDateWithinSixMonths()) {
                        recyclerPaymentTransactions.removeItemDecoration(scrollCallback)

                        if (!dateRange.isWithinSixMonthsRange()) {
                            recyclerPaymentTransactions.addItemDecoration(scrollCallback)
                        }
                    }

                    // Combined with the block above, the decoration ends up attached exactly when
                    // the range is not within six months, and detached otherwise. Removing it
                    // before each add keeps it from being attached twice across repeated
                    // load-state emissions.
                    if (dateRange.isWithinSixMonthsRange()) {
                        recyclerPaymentTransactions.removeItemDecoration(scrollCallback)
                    } else {
                        if (dateRange.isToDateWithinSixMonths()) {
                            recyclerPaymentTransactions.removeItemDecoration(scrollCallback)
                            recyclerPaymentTransactions.addItemDecoration(scrollCallback)
                        }
                    }

                    filterGradient.isVisible = viewModel.isHeadersPending
                    buttonFilter.isVisible = viewModel.isHeadersPending
                }

                // First error found among the source and combined load states
                val error = sequenceOf(
                    loadStates.source.refresh,
                    loadStates.source.prepend,
                    loadStates.prepend,
                    loadStates.refresh,
                    loadStates.append,
                    loadStates.source.append
                ).filterIsInstance<LoadState.Error>().firstOrNull()

                // Only the first error in the order listed is reported. It is wrapped in an
                // Exception before mapping, so ErrorMapper sees the original throwable as the
                // cause.
                if (error != null) {
                    viewModel.emitError(ErrorMapper.toAppError(Exception(error.error)))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
