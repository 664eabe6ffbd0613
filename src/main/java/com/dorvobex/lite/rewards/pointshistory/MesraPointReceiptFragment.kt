/*
 * Shows the receipt for one loyalty point history entry that arrives as a navigation argument.
 * When the view is created, it asks TransactionDetailViewModel to load the entry by id. It also
 * sets the toolbar title from the entry's type and wires the back and help buttons. Each entry the
 * view model emits on its transaction flow is drawn into three cards: transaction summary, points
 * breakdown and point details. The title and help route come from the argument, while the cards
 * come from the loaded entry.
 */
package com.dorvobex.lite.rewards.pointshistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.LoyaltyAdjustmentReceipt
import analytics.events.LoyaltyEarnedReceipt
import analytics.events.LoyaltyRedemptionReceipt
import analytics.events.LoyaltyReversalReceipt
import analytics.events.ScreenRoute
import app.binding.MesraPointReceiptBinding
import app.common.base.BaseFragment
import app.util.DateFormats
import app.util.DebouncedClickListener
import app.util.format
import app.util.formatDateLocale
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.toMesraReceiptPointDetails
import com.dorvobex.lite.data.dataclass.toMesraReceiptPointsBreakdown
import com.dorvobex.lite.data.dataclass.toMesraReceiptTransactionDetails
import com.dorvobex.lite.data.local.database.PointHistory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointshistory.TransactionDetailViewModel

class MesraPointReceiptFragment : BaseFragment<MesraPointReceiptBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MesraPointReceiptBinding
        get() = MesraPointReceiptBinding::inflate

    private val viewModel: TransactionDetailViewModel by viewModel()

    /**
     * Read lazily from the fragment's arguments Bundle through
     * MesraPointReceiptFragmentArgs.fromBundle, which throws if pointHistory is missing or null.
     */
    private val args: MesraPointReceiptFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the id is sent; the cards show whatever entry the view model emits, not this
        // argument object.
        viewModel.loadTransaction(args.pointHistory.id)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        // Clicks pass through DebouncedClickListener with 800 ms, and the route given to the chat
        // comes from resolveKind.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(resolveKind())
            }
        })

        // Depends only on the argument, so the title is set before any data loads.
        updateTitle()

        // filterNotNull drops null emissions, such as before loading ends; flowWithLifecycle stops
        // collecting below STARTED and resumes on return, and launchIn ties the job to the view's
        // lifecycle.
        viewModel.transaction
            .filterNotNull()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                renderTransaction(it)
                renderBreakdown(it)
                renderDetails(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Picks the screen route for the help chat. Voids and earn reversals join the group of their
     * original side, e.g. EARN_VOID gives LoyaltyEarnedReceipt, and only REDEEM_REVERSAL gives
     * LoyaltyReversalReceipt. Any other type falls to the adjustment route.
     */
    private fun resolveKind(): ScreenRoute = when (args.pointHistory.type) {
        PointHistory.Type.EARN,
        PointHistory.Type.EXTERNAL_EARN,
        PointHistory.Type.EARN_REVERSAL,
        PointHistory.Type.EARN_VOID -> LoyaltyEarnedReceipt

        PointHistory.Type.REDEEM,
        PointHistory.Type.EXTERNAL_REDEEM,
        PointHistory.Type.REDEEM_CAPTURE,
        PointHistory.Type.REDEEM_VOID -> LoyaltyRedemptionReceipt

        PointHistory.Type.REDEEM_REVERSAL -> LoyaltyReversalReceipt

        else -> LoyaltyAdjustmentReceipt
    }

    /**
     * This grouping differs from resolveKind: all four reversal and void types share the
     * redemption_reversal title, so EARN_VOID is titled as a reversal. Unlisted types get
     * adjustment.
     */
    private fun updateTitle() {
        val title = when (args.pointHistory.type) {
            PointHistory.Type.EARN,
            PointHistory.Type.EXTERNAL_EARN -> {
                R.string.points_earned
            }

            PointHistory.Type.REDEEM,
            PointHistory.Type.EXTERNAL_REDEEM,
            PointHistory.Type.REDEEM_CAPTURE -> {
                R.string.redemption
            }

            PointHistory.Type.REDEEM_REVERSAL,
            PointHistory.Type.EARN_REVERSAL,
            PointHistory.Type.REDEEM_VOID,
            PointHistory.Type.EARN_VOID -> {
                R.string.redemption_reversal
            }

            else -> {
                R.string.adjustment
            }
        }
        binding.collapsingToolbar.title = getString(title)
    }

    private fun renderTransaction(pointHistory: PointHistory) = with(binding.transactionCard) {
        val details = pointHistory.toMesraReceiptTransactionDetails()
        pointsEarnedLabel.text = getString(details.ptsLabel)
        pointsEarned.text = details.ptsEarned
        balanceText.text = details.ptsBalance
        transactionText.text = details.transaction
        // The pending and failed labels are set separately, so both show if the mapping sets both
        // flags.
        textViewStatusProcessing.isVisible = details.isPending
        textViewStatusFailed.isGone = !details.isFailed
    }

    /**
     * If toMesraReceiptPointsBreakdown returns null, no view in this card is touched, so its
     * visibility stays as the layout or an earlier render left it.
     */
    private fun renderBreakdown(pointHistory: PointHistory) = with(binding.pointsCard) {
        val details = pointHistory.toMesraReceiptPointsBreakdown()
        if (details != null) {
            root.isVisible = true
            membershipText.text = details.membershipTierTitle
            // One formatted volume string is shared by the base and bonus calculation lines.
            val litre = details.fuelVolume.format(3)
            basePointsText.text = getString(R.string.x_pts, details.vendorPointAmount?.toInt())
            basePointsCalculation.text = getString(R.string.number_multiply_litres, details.vendorPointMultiplier.toString(), litre)

            // Bonus lines show only when both amount and multiplier are present; e.g. an amount of
            // 5 with a null multiplier hides label, value and calculation.
            if (details.bonusPointAmount != null && details.bonusPointMultiplier != null) {
                textViewBonusPoints.text = getString(R.string.x_pts, details.bonusPointAmount.toInt())
                textViewBonusPointsCalculation.text =
                    getString(R.string.number_multiply_litres, details.bonusPointMultiplier.toString(), litre)
            } else {
                textViewBonusPointsLabel.isGone = true
                textViewBonusPoints.isGone = true
                textViewBonusPointsCalculation.isGone = true
            }

            // The total comes from the entry's own amount, not from adding base and bonus.
            totalPointsText.text = getString(R.string.x_pts, pointHistory.amount)
        }
    }

    private fun renderDetails(pointHistory: PointHistory) = with(binding.mesraCard) {
        val details = pointHistory.toMesraReceiptPointDetails()
        pointDetailsLabel.text = getString(details.pointDetailsLabel)
        textViewMesraCardLabel.isVisible = details.isShowCard
        layoutMesraCard.isVisible = details.isShowCard
        // Only the last four characters of the card number go into the placeholder.
        lastFourNumber.text = getString(R.string.card_last_four_digit_placeholder, details.cardNumber?.takeLast(4))
        statusValue.text = getString(details.status)
        issuedByValue.text = getString(details.issuedBy)
        merchantNameValue.text = details.merchantName
        issuedOnValue.text = details.issuedOn.formatDateLocale(DateFormats.getFullDateTimePattern())
        updatedOnValue.text = details.updatedOn.formatDateLocale(DateFormats.getFullDateTimePattern())
    }
}
