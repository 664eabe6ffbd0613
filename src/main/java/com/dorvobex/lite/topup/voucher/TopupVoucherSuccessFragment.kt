/*
 * Shows the result screen after a voucher top-up has been redeemed. It reads the redeem state from
 * the view model that the voucher top-up graph shares and fills in the redemption time, the
 * transaction id and the list of voucher rules. The help button opens a chat tagged with the
 * voucher-success event. Both the done button and back navigation pop the whole top-up graph.
 */
package com.dorvobex.lite.topup.voucher

import analytics.events.VOUCHER_TOPUP_SUCCESS
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import app.binding.TopupVoucherSuccessFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import voucher.TopupVoucherViewModel
import app.util.DateUtils
import app.util.DebouncedClickListener

class TopupVoucherSuccessFragment : BaseFragment<TopupVoucherSuccessFragmentBinding>() {
    override val bindingInflater = TopupVoucherSuccessFragmentBinding::inflate

    // Shared with the other screens of the voucher top-up graph
    private val viewModel: TopupVoucherViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_topup_voucher) }
    )

    /**
     * The adapter is kept as a field so the collector at 56 and the RecyclerView set up at 70 use
     * the same instance.
     */
    private val ruleAdapter = VoucherRuleAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons wrap their action in DebouncedClickListener, passing the same 800L value.
        binding.buttonHelp.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    showZendeskChat(VOUCHER_TOPUP_SUCCESS)
                }
            }
        )

        binding.buttonDone.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    handleBackPress()
                }
            }
        )

        // flowWithLifecycle defaults to STARTED, so collection pauses when the view drops below
        // STARTED and resumes when it returns. The job is also cancelled when the view is
        // destroyed. Emissions without data are skipped and leave the last shown values in place.
        viewModel.redeemVoucherState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { resource ->
                resource.dataOrNull()?.let { response ->
                    with(binding) {
                        textViewTransactionTime.text = DateUtils.formatDateTime(response.redeemedAt)
                        textViewTransactionId.text = response.transactionId
                        ruleAdapter.submitList(response.voucherRules)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.recyclerViewVoucherRules.apply {
            adapter = ruleAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                    .apply {
                        // The `!!` throws if the divider drawable cannot be resolved.
                        setDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.divider_horizontal)!!
                        )
                    }
            )
        }
    }

    override fun handleBackPress() {
        // With inclusive set to true, the nav_graph_topup entry and every destination above it are
        // removed from the back stack. The done button reuses this method.
        findNavController().popBackStack(R.id.nav_graph_topup, true)
    }
}
