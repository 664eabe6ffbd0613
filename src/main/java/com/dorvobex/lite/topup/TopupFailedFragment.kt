/*
 * Shows the screen after a failed top-up and wires its actions. The toolbar arrow reuses
 * handleBackPress, which leaves the whole top-up graph. Help opens a support chat tagged with the
 * online-banking top-up failure event. Try again navigates to the top-up landing screen. Both
 * buttons use listener classes that hold the fragment and call back into it.
 */
package com.dorvobex.lite.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import app.binding.TopupFailedBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.navigateSafely

import analytics.SupportEvent

import com.dorvobex.lite.R

class TopupFailedFragment : BaseFragment<TopupFailedBinding>() {

    override val bindingInflater: (LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> TopupFailedBinding =
        TopupFailedBinding::inflate

    override fun handleBackPress() {
        // Passing true pops nav_graph_topup itself as well as everything above it, so no top-up
        // screen stays on the back stack.
        findNavController().popBackStack(R.id.nav_graph_topup, true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.buttonHelp.setOnClickListener(HelpClickListener(onClickEvent = this))
        binding.buttonTryAgain
            .setOnClickListener(TryAgainClickListener(onClickEvent = this))
    }

    /**
     * debounceInterval defaults to 800 and is handed to DebouncedClickListener;
     * TryAgainClickListener uses the same default.
     */
    class HelpClickListener(
        private val onClickEvent: TopupFailedFragment,
        debounceInterval: Long = 800L
    ) : DebouncedClickListener(debounceInterval) {

        override fun onDebouncedClick(view: View) {
            onClickEvent.showZendeskChat(SupportEvent.ONLINE_BANKING_TOPUP_FAIL)
        }
    }

    class TryAgainClickListener(
        private val onClickEvent: TopupFailedFragment,
        debounceInterval: Long = 800L
    ): DebouncedClickListener(debounceInterval) {

        override fun onDebouncedClick(view: View) {
            onClickEvent.findNavController()
                .navigateSafely(TopupFailedFragmentDirections.actionTopupFailedFragmentToTopupLandingFragment())
        }
    }
}
