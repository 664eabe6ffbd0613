/*
 * Shows the result of a finished bank top-up: once the view exists it asks the view model to
 * refresh the wallet balance, then writes the transferred amount into the success message each
 * time the bank state emits. The view model comes from the bank top-up graph's back stack entry,
 * so this screen reads the state that earlier screens of that graph filled in, including the
 * payment transaction.
 */
package com.dorvobex.lite.topup.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics.events.ONLINEBANKING_TOPUP_SUCCESS
import app.binding.TopupBankSuccessBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import app.util.MoneyFormatter
import androidx.navigation.fragment.findNavController
import com.dorvobex.lite.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopupBankSuccessFragment : BaseFragment<TopupBankSuccessBinding>() {

    /**
     * Looking up the owner throws if the bank top-up graph is not on the back stack, so this
     * screen must be opened from inside that graph.
     */
    private val viewModel: TopupBankViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_topup_bank) }
    )
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopupBankSuccessBinding
        get() = TopupBankSuccessBinding::inflate

    // Leaves the whole top-up graph, not just this screen
    override fun handleBackPress() {
        // The pop is inclusive, so the top-up graph's own entry is removed as well.
        findNavController().popBackStack(R.id.nav_graph_topup, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.refreshWalletBalance()

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(ONLINEBANKING_TOPUP_SUCCESS)
            }
        })

        binding.buttonDone.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) = handleBackPress()
        })

        // Collection runs only while the view lifecycle is at least started and ends with the
        // view's scope.
        viewModel.bankState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            binding.textViewTopupSuccessMessage.text = getString(
                R.string.x_has_been_added_to_your_wallet, state.paymentTransaction?.amount?.let {
                    MoneyFormatter.format(it, PrefixFormat.WithoutSpace)
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
