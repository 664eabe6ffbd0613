/*
 * Shows the screen for a user who already has a Mesra card and offers three ways forward: link
 * that card, continue with a virtual card, or open help chat. The toolbar title is filled from the
 * identity type held in the rewards graph's shared RewardsViewModel. Linking goes to the
 * processing screen with the FoundExistingPhysicalCard flow. Choosing a virtual card goes to the
 * failure screen with the ProceedVirtualCard reason. Both navigations pass this fragment's
 * NavController to navigateSafely.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.navigateSafely
import analytics.events.CardActivateFailEvent
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardFailureReason
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import app.binding.FragmentFoundExistingMesraCardBinding
import org.koin.androidx.navigation.koinNavGraphViewModel
import rewards.RewardsViewModel

class FoundExistingMesraCardFragment : BaseFragment<FragmentFoundExistingMesraCardBinding>() {

    // ViewModel shared across the rewards navigation graph.
    private val viewModel by koinNavGraphViewModel<RewardsViewModel>(R.id.nav_graph_rewards)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFoundExistingMesraCardBinding
        get() = FragmentFoundExistingMesraCardBinding::inflate

    /**
     * The clicked view is ignored, so the toolbar's navigation icon behaves the same as a back
     * press.
     */
    private fun onNavigationClick(view: View) {
        handleBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the current value once, when the view is created. If the account response is null
        // or has no identity type, the title is not set here.
        val identityType = viewModel.accountResponseFlow.value?.identityType
        identityType?.also {
            binding.collapsingToolbarLayout.title = getString(
                R.string.found_existing_mesra_card_title,
                getString(it.toResIndex())
            )
        }
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.buttonHelp.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    showZendeskChat(CardActivateFailEvent)
                }
            }
        )
        binding.buttonLinkExistingCard.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    // Only activationFlow is passed, so idType, idNumber and mesraCardNumber take
                    // their empty-string defaults.
                    navigateSafely(
                        findNavController(),
                        FoundExistingMesraCardFragmentDirections.actionFoundExistingMesraCardFragmentToActivateMesraCardProcessingFragment(
                            activationFlow = ActivateMesraCardProcessFlow.FoundExistingPhysicalCard
                        )
                    )
                }
            }
        )
        binding.buttonProceedVirtualCard.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    // Choosing a virtual card leads to the failure screen's destination, with
                    // ProceedVirtualCard as its only argument.
                    navigateSafely(
                        findNavController(),
                        FoundExistingMesraCardFragmentDirections.actionFoundExistingMesraCardFragmentToActivateMesraFailureFragment(
                            activateMesraCardFailureReason = ActivateMesraCardFailureReason.ProceedVirtualCard
                        )
                    )
                }
            }
        )
    }
}
