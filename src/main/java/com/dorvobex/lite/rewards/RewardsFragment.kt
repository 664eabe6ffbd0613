/*
 * Renders the loyalty card screen (points balance, barcode, activation and linking entries,
 * frozen-card notices and config-driven labels) and opens the related destinations from taps and
 * point-earning results. onViewCreated collects the shared view model's flows and two
 * feature-config flows against the view lifecycle, and each emission rewrites the matching binding
 * views. onResume reloads the card and starts the point-earning subscription, and onPause stops
 * it, so that subscription runs only while the fragment is resumed. The tooltip round-trips
 * through the view model: showBarcode requests it, tooltipEventFlow triggers showBarcodeTooltip,
 * which then marks it shown.
 */
package com.dorvobex.lite.rewards

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.RewardsFragmentBinding
import app.common.base.BaseFragment
import app.flags.TypedConfigKey
import app.storage.LanguageManager
import app.util.DebouncedClickListener
import app.util.MoneyFormatter
import app.util.generateBarcode
import app.util.navigateSafely
import analytics.events.CardFrozenEvent
import analytics.events.CARD_TEMP_FROZEN
import analytics.events.HOME
import com.skydoves.balloon.ArrowOrientation
import com.bumptech.glide.Glide
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.LoyaltyEvent
import com.dorvobex.lite.analytics.events.MesraBarcodeEvent
import com.dorvobex.lite.data.dataclass.MesraBarcodeRule
import com.dorvobex.lite.data.dataclass.MesraCardSetting
import com.dorvobex.lite.data.dataclass.MesraPointEarning
import com.dorvobex.lite.data.dataclass.RedeemMesraSetting
import com.dorvobex.lite.data.local.database.LoyaltyCard
import com.dorvobex.lite.data.remote.responses.MesraPointEarningStatus
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.NoticeComponentView
import com.dorvobex.lite.utils.views.Tooltip
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import rewards.RewardsViewModel

/**
 * Rewards fragment showing loyalty card with barcode and points.
 * The view model is shared across the rewards navigation graph.
 */
class RewardsFragment : BaseFragment<RewardsFragmentBinding>() {

    /**
     * Hands BaseFragment the generated inflate function, and every view update below reads the
     * resulting binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RewardsFragmentBinding
        get() = RewardsFragmentBinding::inflate

    val analyticsManager: AnalyticsManager by inject()
    /**
     * Read once when the fragment is constructed, so a language change during this instance's life
     * is not reflected in the config-driven labels.
     */
    private val language = LanguageManager.getCurrentLanguage()

    /**
     * Scoped to the nav_graph_rewards back stack entry, so other destinations in that graph
     * receive this same view model instance.
     */
    private val rewardsViewModel: RewardsViewModel by koinNavGraphViewModel(R.id.nav_graph_rewards)

    override fun onPause() {
        super.onPause()
        // Pairs with initPointEarningPubsub in onResume, keeping the subscription's start and stop
        // calls balanced across pause and resume cycles.
        rewardsViewModel.stopPointEarningPubsub()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from any destination opened here, so the card
        // is reloaded after each of them.
        rewardsViewModel.loadLoyaltyCard()
        rewardsViewModel.initPointEarningPubsub()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.mesraMembershipLayout.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
            }
        })

        // Every DebouncedClickListener in this file is given the same 800 argument.
        binding.mesraCardLayout.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                navigateSafely(
                    findNavController(),
                    RewardsFragmentDirections.actionRewardsFragmentToMesraCardFragment()
                )
            }
        })

        binding.badgesLayout.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
            }
        })

        binding.mesraTransactionHistoryLayout.setOnClickListener(object :
            DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                navigateSafely(
                    findNavController(),
                    RewardsFragmentDirections.actionRewardsFragmentToMesraPointsHistoryFragment()
                )
            }
        })

        binding.redeemMesraPointsLayout.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                navigateSafely(
                    findNavController(),
                    RewardsFragmentDirections.actionRewardsFragmentToNavGraphMesraRedemption()
                )
            }
        })

        binding.helpButton.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                showZendeskChat(zendeskChatTag = HOME)
            }
        })

        binding.activateMesraCardLayout.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                navigateSafely(
                    findNavController(),
                    RewardsFragmentDirections.actionRewardsFragmentToActivateMesraCardFragment()
                )
            }
        })

        binding.linkPhysicCardLayout.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(v: View) {
                navigateSafely(
                    findNavController(),
                    RewardsFragmentDirections.actionRewardsFragmentToLinkPhysicalMesraCardFragment()
                )
            }
        })

        // Unlike the other collectors, this one has no flowWithLifecycle, so it keeps collecting
        // until the view is destroyed; filterNotNull skips the null values that appear before a
        // card is loaded.
        rewardsViewModel.loyaltyCardFlow
            .filterNotNull()
            .onEach { loyaltyCard ->
                binding.mesraPoints.text = MoneyFormatter.format(loyaltyCard.pointsBalance)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission is a MesraBarcodeRule that drives both the barcode and the activation
        // sections; collection stops below STARTED and restarts when the view is started again.
        rewardsViewModel.combinedFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { mesraBarcodeRule ->
                updateBarcodeSection(mesraBarcodeRule)
                updateActivateSection(mesraBarcodeRule)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        rewardsViewModel.tooltipEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                showBarcodeTooltip()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null config, as well as a config with no title, falls back to the string resource
        // inside updateCardTitle.
        featureManager.getNullableFlow(TypedConfigKey.LITE_REWARD_PAGE_LABEL, null, MesraCardSetting::class.java)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { config ->
                updateCardTitle(config)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A null config hides the redeem entry and restores the default label and icon in
        // updateRedeemSection.
        featureManager.getNullableFlow(TypedConfigKey.LITE_REEDEM_POINTS_LABEL, null, RedeemMesraSetting::class.java)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { config ->
                updateRedeemSection(config)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Every earning emission causes a navigation, so a result that arrives while the view is
        // started leaves this screen.
        rewardsViewModel.mesraPointEarnings
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { mesraPointEarning ->
                handlePointEarning(mesraPointEarning)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handlePointEarning(mesraPointEarning: MesraPointEarning) {
        // Only SUCCESSFUL opens the success screen; any other status opens the failure screen.
        when (mesraPointEarning.status) {
            MesraPointEarningStatus.SUCCESSFUL -> navigateToScanSuccess(mesraPointEarning)
            else -> navigateToScanFail()
        }
    }

    /**
     * Sets the bitmap in both cases; the enabled flag chooses between full opacity, a tap that
     * opens the fullscreen barcode with the card number and status, and a tooltip request, or a
     * faded 0.2 alpha.
     */
    private fun showBarcode(barcode: Bitmap?, isEnabled: Boolean, cardNumber: String, cardStatus: String) {
        binding.barcodeImage.setImageBitmap(barcode)
        if (isEnabled) {
            binding.barcodeImage.alpha = 1f
            binding.barcodeImage.setOnClickListener(object : DebouncedClickListener(800) {
                override fun onDebouncedClick(v: View) {
                    navigateSafely(
                        findNavController(),
                        RewardsFragmentDirections.actionRewardsFragmentToMesraBarcodeFullscreen(cardNumber, cardStatus)
                    )
                }
            })
            rewardsViewModel.showBarcodeTooltip()
        } else {
            binding.barcodeImage.alpha = 0.2f
        }
    }

    /**
     * Each call replaces the banner's click listener, so the callback from the most recent status
     * is the only one that runs.
     */
    private fun showNotice(type: NoticeComponentView.NoticeType, message: String, onClick: () -> Unit) {
        binding.bannerNotice.apply {
            setChevronVisible(true)
            setType(type)
            setMessage(message)
            setOnClickListener(object : DebouncedClickListener(800) {
                override fun onDebouncedClick(v: View) {
                    onClick.invoke()
                }
            })
        }
    }

    private fun updateCardTitle(mesraCardSetting: MesraCardSetting?) {
        // Falls back to R.string.mesra_rewards when the setting, its titleText or the localized
        // text is null.
        binding.collapsingToolbar.title = mesraCardSetting?.titleText?.getText(language)
            ?: getString(R.string.mesra_rewards)
    }

    private fun showBarcodeTooltip() {
        val tooltip = Tooltip.createTooltip(
            requireContext(),
            viewLifecycleOwner,
            getString(R.string.mesra_barcode_tap_to_enlarge),
            arrowOrientation = ArrowOrientation.BOTTOM,
            textGravity = 17,
            dismissWhenClicked = true,
            dismissWhenTouchOutside = true
        )

        // The tooltip is anchored above the card number text, and it is marked as shown as soon as
        // it is displayed.
        tooltip.showAlignTop(binding.barcodeNumber)
        rewardsViewModel.markBarcodeTooltipShown()
    }

    /**
     * Example: visible, not enabled, card number present gives a shown layout, a hidden
     * description, the number at 0.2 alpha and a barcode that is generated but faded with no tap
     * action added.
     */
    private fun updateBarcodeSection(mesraBarcodeRule: MesraBarcodeRule) {
        binding.barcodeLayout.visibility = if (mesraBarcodeRule.isVisible()) VISIBLE else GONE
        binding.barcodeDescription.text = mesraBarcodeRule.mesraBarcodeDescription.getText(language)
        binding.barcodeDescription.visibility = if (!mesraBarcodeRule.isEnabled()) GONE else VISIBLE
        // When cardNumber is null the number text is left unchanged, keeping whatever an earlier
        // emission set.
        mesraBarcodeRule.cardNumber?.let {
            binding.barcodeNumber.text = CardUtils.formatMesraNumber(it)
            binding.barcodeNumber.alpha = if (mesraBarcodeRule.isEnabled()) 1f else 0.2f
        }

        // Generation is attempted only when the section is visible and a card number exists; on
        // failure the callback hides the whole barcode layout.
        if (mesraBarcodeRule.isVisible() && mesraBarcodeRule.cardNumber != null) {
            binding.barcodeImage.generateBarcode(
                this,
                mesraBarcodeRule.cardNumber,
                { bitmap -> showBarcode(bitmap, mesraBarcodeRule.isEnabled(), mesraBarcodeRule.cardNumber, mesraBarcodeRule.cardStatus.toString()) },
                {
                    /** Hide barcode section if failed to generate barcode */
                    binding.barcodeLayout.visibility = GONE
                }
            )
        }
    }

    private fun updateRedeemSection(redeemMesraSetting: RedeemMesraSetting?) {
        // Shown only when isEnabled is exactly true, so a null config or a null flag hides the
        // entry.
        binding.redeemMesraPointsLayout.visibility = if (redeemMesraSetting?.isEnabled == true) VISIBLE else GONE
        binding.redeemMesraPointsLabel.text = redeemMesraSetting?.titleText?.getText(language)
            ?: getString(R.string.redeem_mesra_points)

        // Glide's into returns a non-null target, so the run branch executes only when the config
        // or its icon is null, and then the bundled gift drawable is used.
        redeemMesraSetting?.icon?.let {
            Glide
                .with(requireContext())
                .load(it)
                .into(binding.redeemPointsIcon)
        } ?: run {
            binding.redeemPointsIcon.setImageResource(R.drawable.ic_gift)
        }
    }

    private fun updateActivateSection(rule: MesraBarcodeRule) {
        // Example: ACTIVE with isPhysicalCard false hides the activation entry and shows the link
        // entry, while ISSUED shows only the activation entry.
        binding.activateMesraCardLayout.visibility = if (rule.cardStatus == LoyaltyCard.Status.ISSUED) VISIBLE else GONE
        binding.linkPhysicCardLayout.visibility = if (rule.cardStatus == LoyaltyCard.Status.ACTIVE && !rule.isPhysicalCard) VISIBLE else GONE
        updateCardStatusNotice(rule.cardStatus)
    }

    private fun updateCardStatusNotice(status: LoyaltyCard.Status?) {
        // The banner is visible only for the two frozen statuses; for any other status it is
        // hidden and its earlier message and listener are left as they were.
        binding.bannerNotice.visibility = if (status == LoyaltyCard.Status.TEMPORARILY_FROZEN || status == LoyaltyCard.Status.FROZEN) {
            VISIBLE
        } else {
            GONE
        }
        when (status) {
            // A temporary freeze shows a warning banner whose tap logs the help event and opens
            // chat with the temporary-freeze tag.
            LoyaltyCard.Status.TEMPORARILY_FROZEN -> {
                showNotice(NoticeComponentView.NoticeType.WARNING, getString(R.string.mesra_card_status_temp_frozen)) {
                    analyticsManager.trackEvent(LoyaltyEvent.LoyaltyCardTempFrozenHelp)
                    showZendeskChat(zendeskChatTag = CARD_TEMP_FROZEN)
                }
            }
            // A full freeze shows an error banner whose tap logs its own help event and opens chat
            // with a different tag.
            LoyaltyCard.Status.FROZEN -> {
                showNotice(NoticeComponentView.NoticeType.ERROR, getString(R.string.mesra_card_status_frozen)) {
                    analyticsManager.trackEvent(LoyaltyEvent.LoyaltyCardFrozenHelp)
                    showZendeskChat(zendeskChatTag = CardFrozenEvent)
                }
            }
            else -> {}
        }
    }

    private fun navigateToScanFail() {
        // Reads the card number and status text from the view model at the moment of failure, so
        // the event reflects its state at that time.
        analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodeScanFail(rewardsViewModel.cardNumber, rewardsViewModel.statusText))
        navigateSafely(
            findNavController(),
            RewardsFragmentDirections.actionRewardsFragmentToMesraBarcodeScanFail()
        )
    }

    private fun navigateToScanSuccess(mesraPointEarning: MesraPointEarning) {
        analyticsManager.trackEvent(MesraBarcodeEvent.MesraBarcodeScanSuccess(rewardsViewModel.cardNumber))
        navigateSafely(
            findNavController(),
            RewardsFragmentDirections.actionRewardsFragmentToMesraBarcodeScanSuccess(mesraPointEarning)
        )
    }
}
