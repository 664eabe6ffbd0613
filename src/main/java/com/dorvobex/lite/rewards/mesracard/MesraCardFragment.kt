/*
 * Shows a loyalty card's status badge, formatted card number and two action tiles, one to activate
 * the card and one to link a physical card. When the view is created it asks the shared
 * RewardsViewModel to load the card, wires the toolbar and debounced click handlers, and reads
 * optional tile settings from featureManager to fill in localized tile texts. It then collects
 * loyaltyCardFlow for the view's lifetime. Each non-null card re-renders the badge, tile
 * visibility and number, using tile settings read once before collection starts.
 */
package com.dorvobex.lite.rewards.mesracard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.CardDetailsEvent
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.LoyaltyCardSetting
import com.dorvobex.lite.data.local.database.LoyaltyCard
import app.binding.FragmentMesraCardBinding
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.BadgeView
import app.flags.TypedConfigKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel
import rewards.RewardsViewModel
import app.storage.LanguageManager
import app.util.DebouncedClickListener
import app.util.navigateSafely

class MesraCardFragment : BaseFragment<FragmentMesraCardBinding>() {
    /**
     * Scoped to nav_graph_rewards through koinNavGraphViewModel, so other fragments in that graph
     * get the same instance and the same loyaltyCardFlow.
     */
    val viewModel: RewardsViewModel by koinNavGraphViewModel(R.id.nav_graph_rewards)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMesraCardBinding = FragmentMesraCardBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only starts the load; the result reaches the UI through loyaltyCardFlow, which is
        // collected at the end of this method.
        viewModel.loadLoyaltyCard()

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // The help button and both tiles pass the same 800L value to DebouncedClickListener and do
        // their work in onDebouncedClick.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(CardDetailsEvent)
            }
        })

        binding.layoutActivateMesraCard.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                findNavController().navigateSafely(MesraCardFragmentDirections.actionMesraCardFragmentToActivateMesraCardFragment())
            }
        })
        binding.layoutLinkPhysicCard.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                findNavController().navigateSafely(MesraCardFragmentDirections.actionMesraCardFragmentToLinkPhysicalMesraCardFragment())
            }
        })

        // Either setting may be null. A null setting keeps the layout's own tile texts and changes
        // the visibility rules applied further down.
        val activateCardSettings = featureManager.getNullableValue(TypedConfigKey.LITE_ACTIVATE_CARD_TILE, clazz = LoyaltyCardSetting::class.java)
        val linkingCardTile = featureManager.getNullableValue(TypedConfigKey.LITE_LINK_CARD_TILE, clazz = LoyaltyCardSetting::class.java)
        // The language is read only once here, so the tile texts are set for the language in use
        // when the view is created.
        val currentLanguage = LanguageManager.getCurrentLanguage()

        if (activateCardSettings != null) {
            binding.activationCardTitleText.text = activateCardSettings.titleText.getText(currentLanguage)
            binding.activationCardDescriptionText.text = activateCardSettings.contentText.getText(currentLanguage)
        }
        if (linkingCardTile != null) {
            binding.linkingCardTitleText.text = linkingCardTile.titleText.getText(currentLanguage)
            binding.linkingCardDescriptionText.text = linkingCardTile.contentText.getText(currentLanguage)
        }

        // The collection is tied to viewLifecycleOwner.lifecycleScope, so it stops with the view
        // and does not touch binding afterwards; null emissions are dropped.
        viewModel.loyaltyCardFlow
            .filterNotNull()
            .onEach { card ->
                var isIssued = false
                binding.statusBadge.let {
                    // Only ISSUED sets isIssued. Any status not listed, such as a new enum value,
                    // falls through to the grey unknown badge.
                    when (card.status) {
                        LoyaltyCard.Status.ISSUED -> {
                            it.text = getString(R.string.mesra_issued)
                            it.badgeViewType = BadgeView.BadgeType.GREY
                            isIssued = true
                        }
                        LoyaltyCard.Status.ACTIVE -> {
                            it.text = getString(R.string.mesra_active)
                            it.badgeViewType = BadgeView.BadgeType.GREEN
                        }
                        LoyaltyCard.Status.FROZEN -> {
                            it.text = getString(R.string.mesra_frozen)
                            it.badgeViewType = BadgeView.BadgeType.RED
                        }
                        LoyaltyCard.Status.TEMPORARILY_FROZEN -> {
                            it.text = getString(R.string.mesra_temporarily_frozen)
                            it.badgeViewType = BadgeView.BadgeType.RED
                        }
                        else -> {
                            it.text = getString(R.string.unknown)
                            it.badgeViewType = BadgeView.BadgeType.GREY
                        }
                    }
                }

                // ensure the flag is only enabled when the card status is in ISSUED status
                binding.layoutActivateMesraCard.isVisible = isIssued && (activateCardSettings?.isEnabled ?: true)

                // The link tile needs an ACTIVE or ISSUED card that is not physical. A missing
                // setting skips the isEnabled check, so the tile is shown by default, as the
                // activate tile is through `?: true`. For example, an ACTIVE virtual card is
                // hidden when the setting has isEnabled=false and shown when the setting is null.
                binding.layoutLinkPhysicCard.isVisible = if (linkingCardTile != null) {
                    (card.status == LoyaltyCard.Status.ACTIVE || card.status == LoyaltyCard.Status.ISSUED) && !card.isPhysicalCard && linkingCardTile.isEnabled
                } else {
                    (card.status == LoyaltyCard.Status.ACTIVE || card.status == LoyaltyCard.Status.ISSUED) && !card.isPhysicalCard
                }

                // The raw cardNumber is passed to CardUtils.formatMesraNumber for display.
                binding.mesraCardNumberText.text = CardUtils.formatMesraNumber(card.cardNumber)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
