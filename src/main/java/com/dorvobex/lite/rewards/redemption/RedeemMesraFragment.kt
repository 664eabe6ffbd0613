/*
 * Runs the screen that turns loyalty points into wallet balance, driven by three flows from a view
 * model shared across the redemption nav graph. Card status sets a warning or error notice. The
 * redemption cap sets the conversion label, the slider's maximum and the cap banner. The redeem
 * status moves between a progress overlay, dialogs and result screens. The slider listener writes
 * the points and redeemAmount fields, which the confirmation dialog, the redeem call and the
 * failure navigation all read later, so the slider must move before those values mean anything.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.core.view.marginStart
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.LoyaltyEvent
import com.dorvobex.lite.analytics.events.RedeemMesraEvent
import com.dorvobex.lite.data.dataclass.PointsRedemptionStatus
import com.dorvobex.lite.data.local.database.LoyaltyCard
import app.binding.FragmentRedeemMesraBinding
import com.dorvobex.lite.topup.bank.CustomAmountBottomDialog
import com.dorvobex.lite.topup.bank.TopupLimit
import com.dorvobex.lite.utils.views.AlertBottomDialog
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import com.dorvobex.lite.utils.views.NoticeComponentView.NoticeType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.events.LoyaltyRedeemCardFrozen
import analytics.events.LoyaltyRedeemCardTempFrozen
import analytics.events.LoyaltyRedeemHome
import analytics.events.LoyaltyRedeemProcessing
import app.util.PrefixFormat
import util.formatAmount
import util.formatPoints
import app.util.navigateSafely
import app.util.setOnDebouncedClickListener
import rewards.redemption.MesraRedemptionViewModel

class RedeemMesraFragment : BaseFragment<FragmentRedeemMesraBinding>() {
    // Shared with the other screens of the redemption nav graph.
    private val redemptionViewModel: MesraRedemptionViewModel by viewModel(ownerProducer = {
        findNavController().getBackStackEntry(R.id.nav_graph_mesra_redemption)
    })

    val analyticsManager: AnalyticsManager by inject()

    /**
     * Last amount computed by the slider listener; stays 0 until the slider first reports
     * progress.
     */
    private var redeemAmount: BigDecimal = BigDecimal(0)
    /**
     * Last slider progress; this is what gets redeemed and what is sent to the failed screen.
     */
    private var points: Int = 0
    /**
     * Shown as the slider's lower label only; nothing in this class changes it from 0, and the
     * slider itself starts at its default minimum.
     */
    private var minimumPoints: Int = 0

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRedeemMesraBinding = FragmentRedeemMesraBinding::inflate

    // Back navigation is blocked while a redemption is being processed.
    override fun handleBackPress() {
        // The overlay is shown on Processing, so back presses are ignored until the status moves
        // on.
        if (!binding.layoutProgress.root.isVisible) super.handleBackPress()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { handleBackPress() }
            buttonHelp.setOnDebouncedClickListener {
                analyticsManager.trackEvent(RedeemMesraEvent.RedeemMesraHomeHelp)
                showZendeskChat(LoyaltyRedeemHome)
            }
            layoutProgress.buttonHelp.setOnDebouncedClickListener {
                analyticsManager.trackEvent(RedeemMesraEvent.RedeemMesraProcessingHelp)
                showZendeskChat(LoyaltyRedeemProcessing)
            }
            // The message shows seekBar.progress, while the redeem call sends points; the two
            // match because the listener copies progress into points on every change.
            buttonRedeem.setOnDebouncedClickListener {
                ConfirmationBottomDialog.newInstance(
                    title = getString(R.string.confirm_redemption),
                    message = getString(
                        R.string.you_are_converting_x_mesra_points_to_x_wallet_balance,
                        seekBar.progress,
                        formatAmount(redeemAmount, PrefixFormat.WithoutSpace),
                    ),
                ).setOnPositiveClick {
                    redemptionViewModel.redeemPoints(points)
                    it.dismiss()
                }.show(childFragmentManager, null)
            }

            // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so an
            // emission made while stopped is handled on return.
            redemptionViewModel.loyaltyStatus.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
                // Visibility depends only on isCardIssued(), separate from which branch below
                // fills in the banner's content.
                bannerNotice.isVisible = redemptionViewModel.isCardIssued()
                when (it) {
                    // Each card problem hides the amount controls; the cap collector below may set
                    // that visibility again, and whichever runs last decides.
                    LoyaltyCard.Status.ISSUED -> {
                        setAdjustAmountVisible(false)

                        showNotice(
                            type = NoticeType.WARNING,
                            message = getString(R.string.redemption_card_inactive),
                            onClick = ::onCardInactiveInfoClicked,
                        )
                    }

                    LoyaltyCard.Status.TEMPORARILY_FROZEN -> {
                        setAdjustAmountVisible(false)

                        showNotice(
                            type = NoticeType.WARNING,
                            message = getString(R.string.redemption_card_temp_frozen),
                            onClick = {
                                analyticsManager.trackEvent(LoyaltyEvent.LoyaltyCardTempFrozenHelp)
                                showZendeskChat(LoyaltyRedeemCardTempFrozen)
                            },
                        )
                    }

                    LoyaltyCard.Status.FROZEN -> {
                        setAdjustAmountVisible(false)

                        showNotice(
                            type = NoticeType.ERROR,
                            message = getString(R.string.redemption_card_frozen),
                            onClick = {
                                analyticsManager.trackEvent(LoyaltyEvent.LoyaltyCardFrozenHelp)
                                showZendeskChat(LoyaltyRedeemCardFrozen)
                            },
                        )
                    }

                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Example: redemptionAmount 0.01 becomes BigDecimal of the double 0.01 (slightly above
            // 0.01 in binary) and rounds HALF_EVEN to 0.01. pointsAmount 1 becomes 1 with scale 0.
            redemptionViewModel.redemptionCap.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { response ->
                val pointsConversion = response.pointsRatio?.pointsAmount?.toInt()?.toBigDecimal()?.setScale(0)
                val amountConversion =
                    response.pointsRatio?.redemptionAmount?.toDouble()?.let { BigDecimal(it) }?.setScale(2, RoundingMode.HALF_EVEN)
                textViewMesraPointsConversion.text =
                    getString(R.string.mesra_redemption_conversion_rate, pointsConversion, amountConversion)

                // A null cap makes isCapReached false, so the controls can show, but the let below
                // then skips slider setup.
                val remainingPoints = response.pointsCap
                val isCapReached = remainingPoints == 0
                // Only a cap of exactly 0 counts as reached; an issued card hides both the
                // controls and the cap banner.
                setAdjustAmountVisible(!isCapReached && !redemptionViewModel.isCardIssued())
                showRedemptionCapBanner(isCapReached && !redemptionViewModel.isCardIssued())

                response.pointsCap?.let { pointsCap ->
                    with(binding) {
                        // Centres the value label over the thumb. Example: thumb centre 120f,
                        // label width 41 (41 / 2 is 20 in integer division), start margin 16 gives
                        // x = 116f.
                        fun updateValueLabelPosition() {
                            layoutSeekbarValueLabel.x =
                                seekBar.thumb.bounds.exactCenterX() - textViewSeekbarPointsLabel.measuredWidth / 2 + seekBar.marginStart
                        }

                        textViewMinRange.text = "$minimumPoints"
                        textViewMaxRange.text = formatPoints(pointsCap.toString())
                        // Same placement done once at setup; if the label is not yet measured its
                        // width counts as 0.
                        layoutSeekbarValueLabel.x =
                            seekBar.thumb.bounds.exactCenterX() - textViewSeekbarPointsLabel.measuredWidth / 2 + seekBar.marginStart
                        // The maximum is the remaining cap, so the user can never drag past it.
                        seekBar.max = pointsCap
                        // Each cap emission replaces the previous listener, so the latest
                        // conversion rate is always the one used.
                        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, p2: Boolean) {
                                // Falls back to 0.01 per point when the ratio is unknown.
                                val conversionRate = amountConversion?.toDouble() ?: 0.01
                                points = progress
                                // The product goes through toString so the BigDecimal keeps the
                                // printed decimal and not the double's binary expansion. Example:
                                // 1500 × 0.01 = 15.0 gives 15.0.
                                redeemAmount = (progress * conversionRate).toString().toBigDecimal()
                                textViewSeekbarPoints.text = formatPoints(progress)
                                textViewConvertedAmount.text = formatAmount(redeemAmount)
                                // Deferred until after the new text is laid out, so measuredWidth
                                // reflects it when the label is repositioned.
                                textViewSeekbarPoints.post {
                                    updateValueLabelPosition()
                                }
                                // Also runs for programmatic changes, such as a submit from the
                                // points dialog, so 0 disables redeeming either way.
                                buttonRedeem.isEnabled = progress != 0
                            }

                            override fun onStartTrackingTouch(p0: SeekBar?) {
                                // The label stays hidden until the first drag or a dialog submit.
                                layoutSeekbarValueLabel.isVisible = true
                            }

                            override fun onStopTrackingTouch(p0: SeekBar?) = Unit
                        })

                        buttonEnterAmount.setOnDebouncedClickListener {
                            showPointsSliderDialog(pointsCap)
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            redemptionViewModel.redeemStatus.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
                updateRedemptionStatus(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun setAdjustAmountVisible(isEnable: Boolean) {
        binding.layoutAdjustAmount.isVisible = isEnable
    }

    private fun updateRedemptionStatus(pointsRedemptionStatus: PointsRedemptionStatus) {
        when (pointsRedemptionStatus) {
            is PointsRedemptionStatus.Pending -> {
                // Pending leaves this screen, so the overlay is not hidden here.
                findNavController()
                    .navigate(RedeemMesraFragmentDirections.actionRedeemMesraFragmentToRedeemMesraPendingFragment())
            }

            is PointsRedemptionStatus.UnprocessableError -> {
                // This is the only status that stays on this screen after processing, so the
                // overlay must be hidden for the user to continue.
                binding.layoutProgress.root.isVisible = false
                // The failure kind is chosen by matching the response message, ignoring case:
                // "frozen" or "not active" opens the card dialog. Any other text is shown in the
                // wallet limit dialog.
                if (pointsRedemptionStatus.responseMessage.contains("frozen", ignoreCase = true) ||
                    pointsRedemptionStatus.responseMessage.contains("not active", ignoreCase = true)){
                    showCardFrozenDialog()
                } else {
                    showWalletLimitDialog(pointsRedemptionStatus.responseMessage)
                }
            }

            PointsRedemptionStatus.Processing -> {
                // Showing the overlay also blocks back presses through handleBackPress.
                binding.layoutProgress.root.isVisible = true
            }

            is PointsRedemptionStatus.Success -> {
                // Success takes its figures from the status itself; Fail and Error below send the
                // slider's last values.
                findNavController().navigate(
                    RedeemMesraFragmentDirections.actionRedeemMesraFragmentToRedeemMesraSuccessFragment(
                        pointsRedemptionStatus.redeemedPoints,
                        pointsRedemptionStatus.redeemedAmount.toFloat(),
                    ),
                )
            }

            is PointsRedemptionStatus.Fail -> {
                findNavController().navigate(
                    RedeemMesraFragmentDirections.actionRedeemMesraFragmentToRedeemMesraFailedFragment(
                        points,
                        redeemAmount.toFloat(),
                    ),
                )
            }

            is PointsRedemptionStatus.Error -> {
                findNavController().navigate(
                    RedeemMesraFragmentDirections.actionRedeemMesraFragmentToRedeemMesraFailedFragment(
                        points,
                        redeemAmount.toFloat(),
                        pointsRedemptionStatus.responseMessage,
                        pointsRedemptionStatus.responseCode?.toInt() ?: 0,
                    ),
                )
            }

            else -> Unit
        }
    }

    private fun showNotice(
        type: NoticeType, message: String, onClick: (() -> Unit),
    ) {
        // Each call replaces the type, message and click action, so the banner reflects only the
        // latest card status.
        binding.bannerNotice.run {
            setChevronVisible(true)
            setType(type)
            setMessage(message)

            // Clicks within 800 ms of the previous one are dropped.
            setOnDebouncedClickListener(delayInMilliseconds = 800) {
                onClick()
            }
        }
    }

    private fun onCardInactiveInfoClicked() {
        AlertBottomDialog.newInstance(
            title = getString(R.string.redemption_card_inactive_info_title),
            message = getString(R.string.redemption_card_inactive_info_description),
            buttonText = getString(R.string.activate_mesra_card_cta),
        ).setOnButtonClickCallback {
            // The dialog is dismissed before navigation; navigateSafely handles the move to the
            // activation screen.
            it.dismiss()
            findNavController()
                .navigateSafely(RedeemMesraFragmentDirections.actionRedeemMesraFragmentToActivateMesraCardFragment())
        }.show(childFragmentManager, null)
    }

    private fun showCardFrozenDialog(){
        ConfirmationBottomDialog.newInstance(
            title = getString(R.string.mesra_card_frozen_title),
            message = getString(R.string.mesra_card_frozen_description),
            positiveButtonText = getString(R.string.chat_now),
            negativeButtonText = getString(R.string.do_later),
        ).setOnPositiveClick {
            // Opens chat with the frozen-card context, the same one the FROZEN notice uses.
            showZendeskChat(LoyaltyRedeemCardFrozen)
            it.dismiss()
        }.setOnNegativeClick {
            it.dismiss()
        }.show(childFragmentManager, null)
    }

    /**
     * The dialog limits entry to max points through TopupLimit.PointsLimit.
     */
    private fun showPointsSliderDialog(max: Int) {
        CustomAmountBottomDialog
            .newInstance(
                title = getString(R.string.enter_points),
                description = getString(R.string.you_may_redeem_up_to_x_points, formatPoints(max)),
                type = TopupLimit.PointsLimit(max),
            ).setOnAmountSubmitCallback { redeemPoints ->
                binding.seekBar.progress = redeemPoints.toInt()
                // Setting progress triggers onProgressChanged, which updates points, redeemAmount
                // and the button; the label is made visible here because no drag took place.
                binding.layoutSeekbarValueLabel.isVisible = true
                // Overwrites the text the listener just set, using the submitted value as typed.
                binding.textViewSeekbarPoints.text = formatPoints(redeemPoints)
            }.show(childFragmentManager, null)
    }

    private fun showRedemptionCapBanner(isCapped: Boolean) {
        // Content and click action are set even when the banner is hidden, so it is ready whenever
        // the cap is reached.
        binding.bannerRedemptionLimit.run {
            isVisible = isCapped
            setChevronVisible(true)
            setType(NoticeType.ERROR)
            setMessage(getString(R.string.redemption_limit_banner))

            setOnDebouncedClickListener {
                // The event is tracked before the explanation dialog opens.
                analyticsManager.trackEvent(RedeemMesraEvent.RedeemMesraExceededMonthlyCap)
                showRedemptionLimitDialog()
            }
        }
    }

    private fun showRedemptionLimitDialog() {
        AlertBottomDialog
            .newInstance(
                title = getString(R.string.redemption_limit_info_title),
                message = getString(R.string.redemption_limit_info_description),
            ).show(childFragmentManager, null)
    }

    /**
     * The server's message is shown as given, under a fixed wallet-limit title.
     */
    private fun showWalletLimitDialog(message: String){
        AlertBottomDialog.newInstance(
            title = getString(R.string.you_have_reached_your_wallet_balance_limit),
            message = message
        ).show(childFragmentManager, null)
    }
}
