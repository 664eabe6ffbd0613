/*
 * Lets the user pick a bank top-up amount from a three-column grid of presets and passes the
 * chosen amount to a view model shared across the top-up navigation graph. Preset lists flow from
 * the view model into the adapter. Each tap is first checked against the wallet limit, and a tap
 * over the limit shows an explanatory dialog instead of topping up. A custom-amount tile opens an
 * entry dialog bounded by its min and max, while a preset tile tops up directly. Separately, the
 * fragment watches bank state and moves to the web view screen when that state asks for it.
 */
package com.dorvobex.lite.topup.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import analytics.events.OnlineBankingTopupAmountSelectEvent
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import app.util.ScaleMode
import app.util.MoneyFormatter
import com.dorvobex.lite.R
import app.binding.TopupAmountBinding
import com.dorvobex.lite.utils.views.AlertBottomDialog
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopupSelectAmountFragment : BaseFragment<TopupAmountBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopupAmountBinding
        get() = TopupAmountBinding::inflate

    private lateinit var topupPresetAmountAdapter: TopupPresetAmountAdapter

    // Shared with the other screens of the bank top-up navigation graph
    private val topupViewModel: TopupBankViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_topup_bank) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                showZendeskChat(OnlineBankingTopupAmountSelectEvent)
            }
        })

        initPresetAmounts()
        // Collection runs only while the view lifecycle is at least STARTED and is cancelled with
        // the view's lifecycle scope, so navigation is not attempted after the view is destroyed.
        topupViewModel.bankState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { bankState ->
                if (bankState.shouldOpenWebview()) findNavController().navigate(
                    TopupSelectAmountFragmentDirections.actionTopupSelectAmountFragmentToTopupWebviewFragment()
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initPresetAmounts() {
        // The collector is launched before the lateinit adapter is assigned below. This order
        // works because collection waits for the view lifecycle to reach STARTED, which happens
        // after onViewCreated returns, so the adapter is set before submitList runs.
        topupViewModel.topupPresets.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { topupPresetAmountAdapter.submitList(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The wallet-limit check comes before the type dispatch, so neither a custom nor a preset
        // tap proceeds once the view model reports the limit would be exceeded.
        topupPresetAmountAdapter = TopupPresetAmountAdapter { topupAmount ->
            if (topupViewModel.exceedsWalletLimit(topupAmount)) {
                showWalletLimitExceededDialog()
                return@TopupPresetAmountAdapter
            }

            when (topupAmount) {
                is TopupAmount.CustomAmount -> {
                    val enterAmountTitle = getString(R.string.enter_top_up_amount)
                    val minMaxLimitText = getString(
                        R.string.minimum_rmx_and_maximum_rmx,
                        MoneyFormatter.format(topupAmount.minAllowedAmount, PrefixFormat.WithoutSpace, ScaleMode.IntegerOrTwoDecimals),
                        MoneyFormatter.format(topupAmount.maxAllowedAmount, PrefixFormat.WithoutSpace, ScaleMode.IntegerOrTwoDecimals)
                    )
                    // The same min and max shown in the description are passed as
                    // TopupLimit.AmountRange, so the dialog receives the range it describes. A
                    // submitted amount then takes the same topUp path as a preset.
                    CustomAmountBottomDialog.newInstance(
                        title = enterAmountTitle,
                        description = minMaxLimitText,
                        type = TopupLimit.AmountRange(
                            topupAmount.minAllowedAmount,
                            topupAmount.maxAllowedAmount
                        )
                    )
                        .setOnAmountSubmitCallback { amount ->
                            topUp(amount)
                        }
                        .show(childFragmentManager, null)
                }
                is TopupAmount.PresetAmount -> {
                    topUp(topupAmount.monetaryAmount)
                }
                else -> {}
            }
        }

        binding.recyclerViewTopUpAmounts.apply {
            adapter = topupPresetAmountAdapter
            // Three columns per row, so for example six presets fill two rows.
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    private fun topUp(amount: BigDecimal) {
        // This only forwards the amount. If the view model then sets bankState so that
        // shouldOpenWebview() is true, the collector in onViewCreated performs the navigation.
        topupViewModel.topUp(amount)
    }

    private fun showWalletLimitExceededDialog() {
        val title = getString(R.string.wallet_balance_limit_exceeded_title)
        val walletLimit = topupViewModel.wallet.walletLimit
        // The first matching branch wins, so isMinAmountInvalid takes priority over
        // isMinAmountBelowMax. The cannot-top-up text fills both placeholders with the wallet
        // limit, while the other two texts pass the limit and the minimum top-up amount.
        val message = when {
            topupViewModel.isMinAmountInvalid() -> {
                getString(
                    R.string.wallet_balance_limit_exceeded_message_cannot_top_up,
                    MoneyFormatter.format(walletLimit, PrefixFormat.WithoutSpace),
                    MoneyFormatter.format(walletLimit, PrefixFormat.WithoutSpace),
                )
            }
            topupViewModel.isMinAmountBelowMax() -> {
                getString(
                    R.string.wallet_balance_limit_exceeded_message_custom,
                    MoneyFormatter.format(walletLimit, PrefixFormat.WithoutSpace),
                    MoneyFormatter.format(topupViewModel.minAllowedTopupAmount, PrefixFormat.WithoutSpace)
                )
            }
            else -> {
                getString(
                    R.string.wallet_balance_limit_exceeded_message_can_top_up,
                    MoneyFormatter.format(walletLimit, PrefixFormat.WithoutSpace),
                    MoneyFormatter.format(topupViewModel.minAllowedTopupAmount, PrefixFormat.WithoutSpace)
                )
            }
        }
        AlertBottomDialog.newInstance(
            title = title,
            message = message
        ).show(childFragmentManager, null)
    }
}
