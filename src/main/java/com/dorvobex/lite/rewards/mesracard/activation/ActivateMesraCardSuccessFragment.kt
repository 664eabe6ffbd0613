/*
 * Shows the screen reached after a Mesra card is activated or linked. It reads the activation flow
 * from its navigation arguments, sets the text and chooses an analytics event according to that
 * flow, and leads on to the card screen when the button is tapped. Its RewardsViewModel is scoped
 * to the rewards nav graph, so cardNumber comes from the instance shared across that graph.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.LoyaltyEvent
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import app.binding.ActivateMesraSuccessBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import rewards.RewardsViewModel
import app.util.DebouncedClickListener
import app.util.navigateSafely

class ActivateMesraCardSuccessFragment : BaseFragment<ActivateMesraSuccessBinding>() {
    /**
     * Parsed from the fragment's arguments on first access, which happens in onViewCreated.
     */
    private val navArgs: ActivateMesraCardSuccessFragmentArgs by navArgs()

    /**
     * Scoping to nav_graph_rewards returns the same instance that the other screens in that graph
     * use, which is where cardNumber is set.
     */
    val viewModel: RewardsViewModel by koinNavGraphViewModel(R.id.nav_graph_rewards)
    val analyticsManager: AnalyticsManager by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivateMesraSuccessBinding =
        ActivateMesraSuccessBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only LinkPhysicalCard replaces the title and description. Activation and
        // FoundExistingPhysicalCard keep the layout's own text and log a different event. Because
        // this runs in onViewCreated, recreating the view, for example on return from the back
        // stack, logs the event again.
        when (navArgs.activationFlow) {
            is ActivateMesraCardProcessFlow.LinkPhysicalCard -> {
                binding.titleText.text = getString(R.string.add_physical_card_success_title)
                binding.descriptionText.text = getString(R.string.add_physical_card_success_desc)

                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyLinkPhysicalCardSuccess(
                        viewModel.cardNumber
                    )
                )
            }
            is ActivateMesraCardProcessFlow.Activation,
            is ActivateMesraCardProcessFlow.FoundExistingPhysicalCard -> {
                analyticsManager.trackEvent(
                    LoyaltyEvent.LoyaltyActiveCardSuccess(
                        viewModel.cardNumber
                    )
                )
            }
        }

        // Navigation runs from onDebouncedClick rather than a plain click handler, so taps first
        // pass through DebouncedClickListener, which is given 800.
        binding.buttonViewMesraCard.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                findNavController().navigateSafely(ActivateMesraCardSuccessFragmentDirections.actionActivateMesraSuccessFragmentToMesraCardFragment())
            }
        })
    }
}
