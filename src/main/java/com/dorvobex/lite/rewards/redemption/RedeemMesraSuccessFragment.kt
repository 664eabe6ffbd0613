/*
 * Shows a finished Mesra redemption. It reads the points amount and ringgit value from the
 * navigation arguments and logs a success event that includes the card number from the rewards
 * view model. It then fills three text views and wires the help and done buttons. The ringgit
 * Float is widened to Double and wrapped in BigDecimal before it is formatted with WithoutSpace.
 * The event, the description text and the ringgit view all use that same formatting path, so they
 * show the same amount.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.RedeemMesraEvent
import app.binding.RedeemMesraSuccessBinding
import java.math.BigDecimal
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.RewardsViewModel
import analytics.events.LoyaltyRedeemSuccess
import app.util.DebouncedClickListener
import app.util.PrefixFormat.WithoutSpace
import util.format

class RedeemMesraSuccessFragment : BaseFragment<RedeemMesraSuccessBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RedeemMesraSuccessBinding =
        RedeemMesraSuccessBinding::inflate

    /**
     * This is built from the fragment's argument Bundle on first access, here in onViewCreated,
     * and a missing key throws at that point.
     */
    private val args: RedeemMesraSuccessFragmentArgs by navArgs()

    // Scoped to the rewards navigation graph's back stack entry
    private val viewModel: RewardsViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_rewards) }
    )

    val analyticsManager by inject<AnalyticsManager>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged on every onViewCreated call, so if the view is recreated, for
        // example on rotation, the success event is sent again.
        analyticsManager.trackEvent(
            RedeemMesraEvent.RedeemMesraSuccess(
                pointAmount = args.amount,
                referenceAmount = BigDecimal(args.convertedRinggit.toDouble()).format(WithoutSpace),
                cardNumber = viewModel.cardNumber
            )
        )
        binding.apply {
            buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    analyticsManager.trackEvent(RedeemMesraEvent.RedeemMesraSuccessHelp)
                    showZendeskChat(LoyaltyRedeemSuccess)
                }
            })

            redeemedDescriptionText.text =
                getString(R.string.your_redeemed_funds_are_now_ready_to_be_used_for_your_setel_purchases,
                    BigDecimal(args.convertedRinggit.toDouble()).format(WithoutSpace)
                )
            // minus_x_pts receives the raw Int, so an amount of 500 is passed as 500 with no
            // conversion in this code.
            pointsRedeemedText.text = getString(R.string.minus_x_pts, args.amount)
            ringgitRedeemedText.text = BigDecimal(args.convertedRinggit.toDouble()).format(WithoutSpace)
            buttonDone.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    handleBackPress()
                }
            })
        }
    }
}
