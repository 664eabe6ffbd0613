/*
 * Shows the outcome of an identity-verification check, choosing the icon, title, description and
 * action buttons from the status passed in as an argument. onViewCreated calls setupViews, which
 * wires the toolbar, chat and help handlers and then branches on the status. The failed branch
 * goes through showFailedState, which also reads the reject code. showChatButtons and
 * showHelpButtons set button visibility, and each branch binds positiveButton itself. For the
 * pending status, the title and description come from a config flow that is collected only while
 * the view is started, with string resources as fallback.
 */
package com.dorvobex.lite.kyc.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.KycEvent
import com.dorvobex.lite.data.dataclass.KycVerificationStatus
import com.dorvobex.lite.data.dataclass.Language
import app.binding.KycStatusBinding
import config.RejectionConfig
import app.flags.TypedConfigKey
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.storage.LanguageManager
import org.koin.android.ext.android.inject
import analytics.events.ScreenRoute
import com.dorvobex.lite.kyc.ui.submissionstatus.SubmissionStatusTexts
import app.util.CustomTabsHelper
import app.util.DebouncedClickListener
import app.util.argument
import app.util.setupToolbarTitle

class KycStatusFragment : BaseFragment<KycStatusBinding>() {
    /**
     * Read once when the fragment is constructed, so every text lookup below uses the language
     * that was current at that moment.
     */
    private val language: Language = LanguageManager.getCurrentLanguage()

    private val sharedPreferenceManager: SharedPreferenceManager by inject()

    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Non-null, unlike rejectCode and source, so every branch of the when in setupViews can rely
     * on it.
     */
    private val kycStatus: KycVerificationStatus by argument()

    private val rejectCode: String? by argument()

    private val source: String? by argument()

    /**
     * Reached only for UNDER_18 and REJECTED, and only from setupViews.
     */
    private fun showFailedState(kycStatus: KycVerificationStatus) {
        // Writes false under this key every time a failed state is shown, whichever reject code
        // applies.
        sharedPreferenceManager.putBoolean("KEY_KYC_SHOW_STATUS_FAIL", false)
        binding.icon.setImageResource(R.drawable.ic_check_circle_error)
        binding.statusText.text = getString(R.string.upgrade_wallet_failed)

        // An exact match switches to the chat layout, where positiveButton is hidden and never
        // bound; a null or any other code takes the else branch.
        if (rejectCode == "ID_NUMBER_ALREADY_APPROVE") {
            showChatButtons()
            binding.descriptionText.text = getString(R.string.kyc_upload_id_fail)
        } else {
            showHelpButtons()
            val description: String
            val buttonText: String
            val listener: View.OnClickListener
            // Only REJECTED offers a retry; the other status that reaches here (UNDER_18) gets a
            // dismiss-only button with config-driven text.
            if (kycStatus == KycVerificationStatus.REJECTED) {
                description = getString(R.string.upgrade_wallet_status_description_failed)
                buttonText = getString(R.string.try_again)
                listener =
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            analyticsManager.trackEvent(KycEvent.VerificationEkycResubmit)
                            // Pops this status screen first and then starts the verification flow
                            // with the original source.
                            findNavController().navigateUp()
                            navigateToKyc(source)
                        }
                    }
            } else {
                val config =
                    featureManager.getNullableValue(TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_REJECTION, null, RejectionConfig::class.java)
                // A missing config or no text for the language leaves the description empty.
                description = config?.text?.getText(language) ?: ""
                buttonText = getString(R.string.ok_got_it)
                listener =
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            findNavController().navigateUp()
                        }
                    }
            }
            // The listener and texts are picked in the branches above so that both cases share
            // these three binding calls.
            binding.positiveButton.setOnClickListener(listener)
            binding.descriptionText.text = description
            binding.positiveButton.text = buttonText
        }
    }

    /**
     * REJECTED maps to APP_EKYC_FAILED and every other status to DEFAULT, so the chat opens in the
     * matching context.
     */
    private fun navigateToNextStep() =
        showZendeskChat(if (kycStatus == KycVerificationStatus.REJECTED) ScreenRoute.APP_EKYC_FAILED else ScreenRoute.DEFAULT)

    private fun setupViews() {
        binding.toolbar.setupToolbarTitle()
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The 800 ms debounce ignores repeat taps, so one burst of taps opens the chat only once.
        binding.chatButton.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    navigateToNextStep()
                }
            },
        )

        binding.helpText.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    // Under-18 users are sent to a help article in a custom tab instead, and every
                    // other status behaves like the chat button.
                    when (kycStatus) {
                        KycVerificationStatus.UNDER_18 ->
                            CustomTabsHelper.launchUrl(
                                requireActivity(),
                                "https://help.example/article/why-cant-i-verify-my-account",
                            )
                        else -> navigateToNextStep()
                    }
                }
            },
        )

        // Each branch sets which buttons are visible and binds positiveButton itself, so the
        // buttons must be left in the state each branch chooses.
        when (kycStatus) {
            // Both share one screen, and showFailedState tells them apart by the status passed in.
            KycVerificationStatus.UNDER_18,
            KycVerificationStatus.REJECTED,
            -> showFailedState(kycStatus)

            KycVerificationStatus.APPROVED -> {
                showHelpButtons()
                binding.icon.setImageResource(R.drawable.ic_check_circle_kyc_success)
                binding.statusText.text = getString(R.string.upgrade_wallet_success)
                binding.descriptionText.text =
                    getString(R.string.upgrade_wallet_status_description_success)
                binding.positiveButton.text = getString(R.string.ok_got_it)
                binding.positiveButton.setOnClickListener(
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            findNavController().navigateUp()
                        }
                    },
                )
            }

            // The icon and button are set at once, but statusText and descriptionText stay unset
            // until the flow first emits.
            KycVerificationStatus.PENDING -> {
                showHelpButtons()
                binding.icon.setImageResource(R.drawable.ic_check_circle_pending)
                binding.positiveButton.text = getString(R.string.ok_got_it)
                binding.positiveButton.setOnClickListener(
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            findNavController().navigateUp()
                        }
                    },
                )
                // flowWithLifecycle pauses collection below STARTED, and launchIn ties the job to
                // the view's lifecycle, so the collector ends with the view.
                featureManager
                    .getNullableFlow(TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_PENDING_COPIES, null, SubmissionStatusTexts::class.java)
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .onEach {
                        // Each field falls back separately; for example, a config with a title but
                        // no description shows the remote title with the local pending
                        // description, and a null emission shows both resources.
                        val title =
                            it?.title?.getText(language) ?: getString(R.string.upgrade_wallet_pending)
                        val description =
                            it?.description?.getText(language)
                                ?: getString(R.string.upgrade_wallet_status_description_pending)
                        binding.statusText.text = title
                        binding.descriptionText.text = description
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    /**
     * Sets all three views together so that no mix of chat and help controls is left visible.
     */
    private fun showChatButtons() =
        with(binding) {
            positiveButton.isGone = true
            chatButton.isVisible = true
            helpText.isGone = true
        }

    /**
     * The opposite of showChatButtons; used by every branch except the chat-only reject code.
     */
    private fun showHelpButtons() =
        with(binding) {
            positiveButton.isVisible = true
            chatButton.isGone = true
            helpText.isVisible = true
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> KycStatusBinding
        get() = KycStatusBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so handlers and the pending collector are bound to the
        // current view.
        setupViews()
    }
}
