/*
 * Shows the failure screen after activating or linking a card fails, choosing its title,
 * description and button text from the failure reason passed in the navigation arguments.
 * onViewCreated resolves that reason and fills the bound views. It also sends one loyalty failure
 * analytics event, built from the shared rewards view model's card number and error state, and
 * keeps a screen route for the button. The button later hands that route to the inherited chat
 * call, and the toolbar's navigation icon goes back through handleBackPress.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import analytics.events.CardActivateFailEvent
import analytics.events.CARD_LINK_FAIL_MULTIPLE_ACCOUNT
import analytics.events.CARD_LINK_FAIL_MULTIPLE_CARD
import analytics.events.CARD_LINK_FAIL_NONEXISTENT
import analytics.events.ScreenRoute
import app.binding.ActivateMesraFailureBinding
import app.util.DebouncedClickListener
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.LoyaltyEvent
import com.dorvobex.lite.data.dataclass.ActivateMesraCardFailureReason
import com.dorvobex.lite.data.dataclass.error
import com.dorvobex.lite.data.dataclass.mesraCardNumberInput
import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import rewards.RewardsViewModel

class ActivateMesraCardFailureFragment :
    BaseFragment<ActivateMesraFailureBinding>() {

    val analyticsManager by inject<AnalyticsManager>()

    /**
     * Scoped to the nav_graph_rewards back stack entry, so this instance is shared with the other
     * fragments in that graph, and cardNumber and the state flows hold whatever the earlier
     * screens left there.
     */
    val loyaltyViewModel: RewardsViewModel by koinNavGraphViewModel(R.id.nav_graph_rewards)

    private val navArgs: ActivateMesraCardFailureFragmentArgs by navArgs()

    // Falls back to an activation failure when no reason was passed in the arguments.
    private val reason: ActivateMesraCardFailureReason by lazy {
        navArgs.activateMesraCardFailureReason ?: ActivateMesraCardFailureReason.Activation
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivateMesraFailureBinding
        get() = ActivateMesraFailureBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when is used as a value and has no else branch, so it must cover every reason
        // subtype; a new subtype needs its own branch here with texts, an analytics event and a
        // route. Three branches track LoyaltyActiveCardFail with the activation state's error, and
        // the other three track LoyaltyLinkPhysicalCardFail with the switch-card state's error.
        val screenRoute: ScreenRoute = when (val failureReason = reason) {
            is ActivateMesraCardFailureReason.Activation -> {
                binding.textTitle.text = getString(R.string.failure_activation_title)
                binding.textDesc.text = getString(R.string.failure_activation_desc)
                binding.buttonCta.text = getString(R.string.failure_activation_cta)
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyActiveCardFail(
                        cardNumber = loyaltyViewModel.cardNumber,
                        appError = loyaltyViewModel.activationStateFlow.value.error()
                    )
                )
                // Activation, ProceedVirtualCard and LinkPhysicalCard all yield
                // CardActivateFailEvent as the route, so the button passes the same route for
                // these three cases.
                CardActivateFailEvent
            }
            is ActivateMesraCardFailureReason.ProceedVirtualCard -> {
                binding.textTitle.text = getString(R.string.failure_proceed_virtual_card_title)
                binding.textDesc.text = getString(R.string.failure_proceed_virtual_card_desc)
                binding.buttonCta.text = getString(R.string.failure_proceed_virtual_card_cta)
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyActiveCardFail(
                        cardNumber = loyaltyViewModel.cardNumber,
                        appError = loyaltyViewModel.activationStateFlow.value.error()
                    )
                )
                CardActivateFailEvent
            }
            is ActivateMesraCardFailureReason.MultipleExistingCard -> {
                // Picks the word inserted into the description's format argument. Only an idType
                // that fromValue maps to PASSPORT_NUMBER gives your_passport; any other value,
                // including one that fromValue does not map to that constant, gives your_ic.
                val ic =
                    if (IdentityTypeEnum.fromValue(failureReason.idType) == IdentityTypeEnum.PASSPORT_NUMBER)
                        getString(R.string.your_passport) else getString(R.string.your_ic)
                binding.textTitle.text =
                    getString(R.string.failure_multiple_existing_card_title)
                binding.textDesc.text =
                    getString(R.string.failure_multiple_existing_card_desc, ic)
                binding.buttonCta.text = getString(R.string.failure_activation_cta)
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyActiveCardFail(
                        cardNumber = loyaltyViewModel.cardNumber,
                        appError = loyaltyViewModel.activationStateFlow.value.error()
                    )
                )
                CARD_LINK_FAIL_MULTIPLE_CARD
            }
            is ActivateMesraCardFailureReason.MultipleMesraAccount -> {
                val ic =
                    if (IdentityTypeEnum.fromValue(failureReason.idType) == IdentityTypeEnum.PASSPORT_NUMBER)
                        getString(R.string.your_passport) else getString(R.string.your_ic)
                binding.textTitle.text =
                    getString(R.string.failure_multiple_mesra_account_title)
                binding.textDesc.text =
                    getString(R.string.failure_multiple_existing_card_desc, ic)
                binding.buttonCta.text = getString(R.string.failure_activation_cta)
                // The linking branches report the view model's cardNumber as the virtual card and
                // take the error from switchCardStateFlow instead of activationStateFlow.
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyLinkPhysicalCardFail(
                        virtualCardNumber = loyaltyViewModel.cardNumber,
                        physicalCardNumber = failureReason.mesraCardNumberInput() ?: "",
                        appError = loyaltyViewModel.switchCardStateFlow.value.error()
                    )
                )
                CARD_LINK_FAIL_MULTIPLE_ACCOUNT
            }
            is ActivateMesraCardFailureReason.NonExistingCard -> {
                // This branch and the next reuse the multiple-account title, and only the
                // description differs: the non-existing-card text here, and the generic
                // something_went_wrong text for LinkPhysicalCard.
                binding.textTitle.text =
                    getString(R.string.failure_multiple_mesra_account_title)
                binding.textDesc.text =
                    getString(R.string.failure_non_existing_card_desc)
                binding.buttonCta.text = getString(R.string.failure_activation_cta)
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyLinkPhysicalCardFail(
                        virtualCardNumber = loyaltyViewModel.cardNumber,
                        physicalCardNumber = failureReason.mesraCardNumberInput() ?: "",
                        appError = loyaltyViewModel.switchCardStateFlow.value.error()
                    )
                )
                CARD_LINK_FAIL_NONEXISTENT
            }
            is ActivateMesraCardFailureReason.LinkPhysicalCard -> {
                binding.textTitle.text =
                    getString(R.string.failure_multiple_mesra_account_title)
                binding.textDesc.text =
                    getString(R.string.something_went_wrong)
                binding.buttonCta.text = getString(R.string.failure_activation_cta)
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyLinkPhysicalCardFail(
                        virtualCardNumber = loyaltyViewModel.cardNumber,
                        physicalCardNumber = failureReason.mesraCardNumberInput() ?: "",
                        appError = loyaltyViewModel.switchCardStateFlow.value.error()
                    )
                )
                CardActivateFailEvent
            }
        }

        // Registered after the when, so screenRoute is already fixed; the listener is built with
        // 800L and passes that route to the inherited chat call on each debounced click.
        binding.buttonCta.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(screenRoute)
            }
        })
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
    }

}
