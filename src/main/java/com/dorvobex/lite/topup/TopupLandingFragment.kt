/*
 * Lets the user choose between voucher and bank top-up through a view model shared across the
 * top-up navigation graph. Clicks only call viewModel.topUp, and the fragment navigates when
 * topUpState emits VOUCHER or BANK, so the view model decides when the screen changes. A separate
 * collector of the inherited maintenanceFlow shows an error notice and dims and disables the bank
 * option while bank top-up is under maintenance.
 */
package com.dorvobex.lite.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.MaintenanceOnlineBankingTopupEvent
import analytics.events.TOPUP_SELECTION
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.utils.views.NoticeComponentView
import app.binding.TopupLandingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import topup.landing.TopupLandingViewModel
import topup.landing.TopupMethod
import app.util.DebouncedClickListener
import app.util.navigateSafely

class TopupLandingFragment : BaseFragment<TopupLandingBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopupLandingBinding
        get() = TopupLandingBinding::inflate

    // Shared with the rest of the top-up navigation graph
    private val viewModel: TopupLandingViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_topup) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle runs the collection only while the view is at least STARTED, so no
        // navigation is attempted while the screen is in the background, and the collection ends
        // with the view.
        viewModel.topUpState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // VOUCHER opens the voucher screen and BANK opens amount selection; any other
                // value leaves the user on this screen.
                when (it) {
                    TopupMethod.VOUCHER -> findNavController().navigateSafely(
                        TopupLandingFragmentDirections.actionTopupLandingFragmentToTopupVoucherFragment()
                    )
                    TopupMethod.BANK -> findNavController().navigateSafely(
                        TopupLandingFragmentDirections.actionTopupLandingFragmentToTopupSelectAmountFragment()
                    )
                    else -> {
                        // do nothing
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        with(binding) {
            toolbar.setNavigationOnClickListener { handleBackPress() }
            // A click only records the choice in the view model, and the screen change waits for
            // topUpState above; each button gets the same 800L window in DebouncedClickListener.
            layoutTopUpVoucher.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    viewModel.topUp(TopupMethod.VOUCHER)
                }
            })

            layoutTopUpBank.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    viewModel.topUp(TopupMethod.BANK)
                }
            })
            buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    showZendeskChat(TOPUP_SELECTION)
                }
            })

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels unfinished handling of an older state; each state rewrites
                // the notice and bank row in full, so they always match the latest value.
                maintenanceFlow.collectLatest { maintenanceState ->
                    noticeView.isVisible = maintenanceState.isTopUpBank
                    noticeView.setType(NoticeComponentView.NoticeType.ERROR)
                    noticeView.setMessage(getString(R.string.maintenane_top_up_with_bank))
                    noticeView.setOnClickListener(object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(view: View) {
                            showZendeskChat(MaintenanceOnlineBankingTopupEvent)
                        }
                    })
                    // Example: isTopUpBank true shows the notice, hides the divider, and sets the
                    // bank row to 0.3 alpha and disabled; false reverses all four.
                    viewTopDivider.isGone = maintenanceState.isTopUpBank
                    layoutTopUpBank.alpha = if (maintenanceState.isTopUpBank) 0.3f else 1.0f
                    layoutTopUpBank.isEnabled = !maintenanceState.isTopUpBank
                }
            }
        }
    }
}
