/*
 * Shows the screen reached when a Mesra redemption fails. On view creation it logs a failure event
 * built from the navigation arguments and the card number held by the graph-shared view model,
 * then wires three controls. The toolbar's back button goes to the base fragment's back handling.
 * Help logs a help event and opens a chat tagged with the redeem-fail source. Retry resets the
 * shared redeem status, then navigates back to the redeem screen.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.events.ChatSource
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.RedeemMesraEvent
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.PrefixFormat
import util.format
import app.util.navigateSafely
import com.dorvobex.lite.data.dataclass.AppError
import app.binding.FragmentRedeemMesraFailedBinding
import java.math.BigDecimal
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.redemption.MesraRedemptionViewModel

class RedeemMesraFailedFragment : BaseFragment<FragmentRedeemMesraFailedBinding>() {

    // Scoped to the redemption nav graph so the other redemption screens share the same instance
    private val viewModel: MesraRedemptionViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.nav_graph_mesra_redemption) }
    )

    val analyticsManager: AnalyticsManager by inject()

    /**
     * Parsed lazily from the fragment's arguments through
     * RedeemMesraFailedFragmentArgs.fromBundle, so the first read throws IllegalArgumentException
     * if amount or convertedRinggit was not passed.
     */
    private val navArgs: RedeemMesraFailedFragmentArgs by navArgs()

    /**
     * Supplies the generated inflate function that the base fragment uses to create the binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRedeemMesraFailedBinding
        get() = FragmentRedeemMesraFailedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsManager.trackEvent(
            RedeemMesraEvent.RedeemMesraFail(
                navArgs.amount,
                BigDecimal(navArgs.convertedRinggit.toDouble()).format(
                    prefixFormat = PrefixFormat.WithoutSpace
                ),
                viewModel.cardNumber,
                AppError(statusCode = navArgs.statusCode, errorMessage = navArgs.errorMessage)
            )
        )

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                analyticsManager.trackEvent(RedeemMesraEvent.RedeemMesraFailHelp)
                showZendeskChat(ChatSource.LOYALTY_REDEEM_FAIL)
            }
        })

        binding.buttonRetry.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // Runs before navigating because the redeem screen shares this graph-scoped view
                // model instance and would otherwise see the status left by the failed attempt.
                viewModel.resetRedeemStatus()
                navigateSafely(
                    findNavController(),
                    RedeemMesraFailedFragmentDirections.actionRedeemMesraFailedFragmentToRedeemMesraFragment()
                )
            }
        })
    }
}
