/*
 * A KYC screen that asks the user to accept consent terms before moving on. Three view-model
 * flows, collected while the view lifecycle is at least STARTED, drive it: one fills the age note
 * text, one toggles the age section and rebinds the start button, and one picks which privacy text
 * with link actions is shown. Tapping a link maps its action to a fixed URL opened in a custom
 * tab. The start button tracks an analytics event, then either navigates onward or shows a consent
 * error that checking the consent box hides again.
 */
package com.dorvobex.lite.kyc.ui.userconsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.analytics.events.KycEvent
import app.binding.FragmentKycUserConsentBinding
import com.dorvobex.lite.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.applyLinks
import analytics.events.ScreenRoute
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.CustomTabsHelper
import app.util.DebouncedClickListener
import app.util.setOnDebouncedClickListener
import kyc.consent.KycUserConsentViewModel

class KycUserConsentFragment : KycBaseFragment() {

    private val binding by viewBinding(FragmentKycUserConsentBinding::bind)
    private val viewModel by viewModel<KycUserConsentViewModel>()

    /**
     * Null or unrecognised actions return early without launching anything; each known action
     * constant maps to exactly one URL.
     */
    private fun handleLink(action: String?) {
        val url = when (action ?: return) {
            ACTION_IXREREX_ABOUT -> "https://www.ixrerex.com/about/"
            ACTION_IXREREX_PRIVACY,
            ->
                "https://www.ixrerex.com/legal-information/privacy-notices/online-services-notice/"
            ACTION_SETEL_PRIVACY -> "https://www.dorvobex.com/privacy"
            ACTION_SETEL_PRODUCT_DISCLOSURE_SHEET -> "https://www.dorvobex.com/product-disclosure-sheets"

            else -> return
        }

        CustomTabsHelper.launchUrl(
            requireActivity(),
            url = url,
        )
    }

    /**
     * When true, the string takes four link actions, including the product disclosure sheet;
     * otherwise three. The argument order must match the placeholder order in each string
     * resource.
     */
    private fun showPrivacyText(privacyEnabled: Boolean) {
        val ixrerexPrivacyText = if (privacyEnabled) {
            getString(
                R.string.ekyc_ixrerex_setel_new_privacy,
                ACTION_IXREREX_ABOUT,
                ACTION_IXREREX_PRIVACY,
                ACTION_SETEL_PRODUCT_DISCLOSURE_SHEET,
                ACTION_SETEL_PRIVACY,
            )
        } else {
            getString(
                R.string.ekyc_ixrerex_setel_privacy,
                ACTION_IXREREX_ABOUT,
                ACTION_IXREREX_PRIVACY,
                ACTION_SETEL_PRIVACY,
            )
        }
        // handleLink is passed as the callback for the link actions embedded in this text.
        binding.textIxrerexPrivacy.applyLinks(ixrerexPrivacyText, ::handleLink)
    }

    private fun showAgeSection(underAged: Boolean) {
        binding.textAgePrivacy.visibility = if (underAged) View.VISIBLE else View.GONE
        binding.checkboxAge.visibility = if (underAged) View.VISIBLE else View.GONE

        // Click listeners
        binding.buttonStart.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                analyticsManager.trackEvent(KycEvent.AcceptUserConsent(binding.checkboxUserConsent.isChecked))
                // Under age, both boxes must be checked; otherwise only the consent box. For
                // example, underAged true with consent checked but age unchecked shows the error
                // instead of navigating.
                if ((underAged && binding.checkboxUserConsent.isChecked && binding.checkboxAge.isChecked) ||
                    (!underAged && binding.checkboxUserConsent.isChecked)
                ) {
                    navigationListener.showOtherInfo()
                } else {
                    binding.textConsentError.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentKycUserConsentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If sharedViewModel.showKycUserConsent is true, back closes the whole activity. Otherwise
        // the callback removes itself before re-dispatching, so the press reaches the next handler
        // instead of coming back here.
        addOnBackPressedCallback {
            if (sharedViewModel.showKycUserConsent == true) {
                requireActivity().finish()
            } else {
                this.remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        setupClicks()

        // Only checking hides the error; unchecking does not show it again, since that happens
        // only on a start tap.
        binding.checkboxUserConsent.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.textConsentError.visibility = View.GONE
            }
        }

        // flowWithLifecycle stops collection when the view drops below STARTED and restarts it on
        // return, so each flow's current value is re-applied.
        viewModel.consentText
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // A null value sets the age note text to null.
                binding.textAgePrivacy.text = it?.getText(language)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.consentAccepted
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                showAgeSection(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.featureEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                showPrivacyText(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupClicks() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.buttonHelp.setOnDebouncedClickListener {
            startLiveChat(ScreenRoute.APP_EKYC)
        }
    }

    companion object {

        fun newInstance() = KycUserConsentFragment()

        /**
         * These action strings are passed into the string resources and matched again in
         * handleLink, so one constant serves both sides.
         */
        private const val ACTION_IXREREX_PRIVACY = "LINK_IXREREX_PRIVACY"
        private const val ACTION_IXREREX_ABOUT = "LINK_IXREREX_ABOUT"
        private const val ACTION_SETEL_PRODUCT_DISCLOSURE_SHEET = "LINK_SETEL_PRODUCT_DISCLOSURE_SHEET"
        private const val ACTION_SETEL_PRIVACY = "LINK_SETEL_PRIVACY"
    }
}
