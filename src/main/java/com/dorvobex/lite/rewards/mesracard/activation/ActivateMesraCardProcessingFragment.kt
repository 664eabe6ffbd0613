/*
 * Shows a waiting screen while one card request runs, then moves to the next screen once the
 * request's outcome arrives. onCreate picks the request from the flow variant passed as a
 * navigation argument and sends it through a view model shared across the rewards graph.
 * onViewCreated collects two of that view model's state flows and navigates on any non-initial
 * value. The shared processingRequestSent flag decides whether a recreated fragment sends its
 * request again.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.DebouncedClickListener
import analytics.events.CardActivateInProgressEvent
import analytics.events.CARD_LINK_INPROGRESS
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardFailureReason
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import com.dorvobex.lite.data.dataclass.MesraActivationState
import com.dorvobex.lite.data.dataclass.SwitchPhysicalCardState
import app.binding.FragmentActivationMesraCardProcessingBinding
import rewards.RewardsViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * Binds the processing layout and has no state of its own beyond the shared view model and its
 * navigation arguments.
 */
class ActivateMesraCardProcessingFragment :
    BaseFragment<FragmentActivationMesraCardProcessingBinding>() {

    // Shared with the other screens of the rewards navigation graph
    private val viewModel: RewardsViewModel by koinNavGraphViewModel(R.id.nav_graph_rewards)

    /**
     * Holds activationFlow, idNumber, idType and mesraCardNumber; each branch below reads only the
     * fields its flow needs.
     */
    private val args: ActivateMesraCardProcessingFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentActivationMesraCardProcessingBinding
        get() = FragmentActivationMesraCardProcessingBinding::inflate

    /**
     * Empty override: this screen adds no back press handling of its own while the request runs.
     */
    override fun handleBackPress() = Unit

    /**
     * The request starts here rather than in onViewCreated, so it is sent once and not again
     * each time the view or the fragment is recreated while the shared view model holds it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first creation savedInstanceState is null, so the request is always sent, even if
        // the flag is still true from an earlier visit. It is skipped only when state is being
        // restored and the shared view model already has the flag set. If the view model is new
        // and its flag reads false, the request is sent again.
        if (savedInstanceState != null && viewModel.processingRequestSent) return
        viewModel.processingRequestSent = true
        // Called before the request is sent.
        viewModel.resetActivationState()
        // Exhaustive over the three flow variants, so exactly one request is sent per pass.
        when (args.activationFlow) {
            is ActivateMesraCardProcessFlow.Activation -> {
                viewModel.searchByIdentity(args.idNumber, args.idType)
            }
            is ActivateMesraCardProcessFlow.FoundExistingPhysicalCard -> {
                viewModel.updateAccount()
            }
            is ActivateMesraCardProcessFlow.LinkPhysicalCard -> {
                // The switchCardStateFlow collector below handles this flow's outcomes, and its
                // success path always reports LinkPhysicalCard.
                viewModel.switchPhysicalCardWithId(
                    args.mesraCardNumber,
                    args.idType,
                    args.idNumber
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chooses the chat event by flow: the link flow uses CARD_LINK_INPROGRESS, and both other
        // flows use CardActivateInProgressEvent.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                when (args.activationFlow) {
                    is ActivateMesraCardProcessFlow.LinkPhysicalCard -> {
                        showZendeskChat(CARD_LINK_INPROGRESS)
                    }
                    else -> {
                        showZendeskChat(CardActivateInProgressEvent)
                    }
                }
            }
        })

        // flowWithLifecycle collects only while the view is at least STARTED. launchIn uses the
        // view's scope, so collection ends with the view and each recreated view starts one new
        // collector.
        viewModel.switchCardStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { switchCardState ->
                when (switchCardState) {
                    is SwitchPhysicalCardState.Initial -> Unit
                    is SwitchPhysicalCardState.Success -> {
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraSuccessFragment(
                                ActivateMesraCardProcessFlow.LinkPhysicalCard
                            )
                        )
                    }
                    is SwitchPhysicalCardState.NonExistingCard -> {
                        // The failure screen receives the card number from the arguments so it can
                        // show which card was not found.
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(
                                activateMesraCardFailureReason = ActivateMesraCardFailureReason.NonExistingCard(
                                    args.mesraCardNumber
                                )
                            )
                        )
                    }
                    is SwitchPhysicalCardState.FailLinkedOtherAccount -> {
                        // Unlike the other failures, this reason carries both the id type and the
                        // card number.
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(
                                activateMesraCardFailureReason = ActivateMesraCardFailureReason.MultipleMesraAccount(
                                    args.idType,
                                    args.mesraCardNumber
                                )
                            )
                        )
                    }
                    is SwitchPhysicalCardState.Failure -> {
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(
                                activateMesraCardFailureReason = ActivateMesraCardFailureReason.LinkPhysicalCard(
                                    args.mesraCardNumber
                                )
                            )
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Handles the Activation flow's result and maps each non-initial activation state to a
        // single navigation.
        viewModel.activationStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { activationState ->
                when (activationState) {
                    is MesraActivationState.Initial -> Unit
                    is MesraActivationState.Success -> {
                        // Passes args.activationFlow through unchanged, so the success screen
                        // learns which of the three flows finished.
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraSuccessFragment(
                                args.activationFlow
                            )
                        )
                    }
                    is MesraActivationState.ExistingLoyaltyCardFound -> {
                        // Goes to the existing-card screen with no arguments.
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToFoundExistingMesraCardFragment()
                        )
                    }
                    is MesraActivationState.MultipleLoyaltyCardsFound -> {
                        // Only the id type is passed here, because this reason is about the
                        // identity rather than a specific card.
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(
                                activateMesraCardFailureReason = ActivateMesraCardFailureReason.MultipleExistingCard(
                                    args.idType
                                )
                            )
                        )
                    }
                    is MesraActivationState.FailOthers -> {
                        // Calls the failure action without a reason, so the failure screen gets
                        // that argument's default value.
                        findNavController().navigate(
                            ActivateMesraCardProcessingFragmentDirections.actionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment()
                        )
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
