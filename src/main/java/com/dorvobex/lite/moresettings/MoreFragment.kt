/*
 * Builds the settings "More" screen: it wires each menu row to a navigation action or to logout,
 * and reflects view-model state in the view. Four view-model flows are collected only while the
 * view lifecycle is at least STARTED. Two of them toggle the verification badge, the "verify now"
 * button and the whole verification section, and the other two trigger navigation into the
 * verification flow. setupViews runs before observeFlows, and both rely on the binding that
 * BaseFragment provides.
 */
package com.dorvobex.lite.moresettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.events.SettingsMenu
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.LogoutReason
import com.dorvobex.lite.data.dataclass.KycVerificationStatus
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import app.binding.MoreBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.moresettings.MoreViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener
import app.util.LogoutManager
import app.util.navigateSafely

class MoreFragment : BaseFragment<MoreBinding>() {

    /**
     * Resolved lazily from Koin with inject, not the viewModel delegate, and used only for logout.
     */
    private val accountViewModel: LogoutManager by inject()

    /**
     * Koin ViewModel tied to this fragment, which supplies every flow observed below and the
     * verification fetch.
     */
    private val moreViewModel: MoreViewModel by viewModel()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> MoreBinding =
        MoreBinding::inflate

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeFlows()
    }

    private fun observeFlows() {
        // flowWithLifecycle pauses collection when the view drops below STARTED and resumes it on
        // return. Launching in the view lifecycle scope cancels collection once the view is
        // destroyed, so the handlers never touch a binding that has already been released.
        moreViewModel.isKycApprovedFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isVerified ->
                binding.textVerified.visibility = if (isVerified) View.VISIBLE else View.GONE
                // The badge and the button always take opposite visibility, so exactly one of them
                // shows. For example, isVerified = false hides the badge and shows "verify now".
                binding.buttonVerifyNow.visibility = if (isVerified) View.GONE else View.VISIBLE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        moreViewModel
            .isFeatureEnabledFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isFeatureEnabled ->
                if (isFeatureEnabled) {
                    // When the flag is off, the whole section is hidden whatever the verified
                    // state is, so the two toggles above only matter while this is VISIBLE.
                    binding.layoutAccountVerification.visibility = View.VISIBLE
                } else {
                    binding.layoutAccountVerification.visibility = View.GONE
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The emitted value is ignored; each emission navigates to the verification start with the
        // same "more" argument used elsewhere.
        moreViewModel.unitFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                navigateToKyc("more")
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        moreViewModel.ixrerexVerificationFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { verification ->
                navigateToKycStatus(verification)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        // The label is the app name joined with a fixed version string, which is why SetTextI18n
        // is suppressed on onViewCreated.
        binding.textAppVersion.text = "${getString(R.string.app_name)} 1.170.0"
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // Every row uses DebouncedClickListener with 800 ms, and the action is placed in
        // onDebouncedClick rather than in onClick.
        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                showZendeskChat(SettingsMenu.MORE)
            }
        })

        binding.textVerified.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(MoreFragmentDirections.actionGlobalKycVerifiedBottomSheetDialogFragment())
            }
        })

        binding.buttonVerifyNow.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                // This only asks the view model to fetch. Any navigation that follows comes from
                // the flows observed in observeFlows, not from this handler.
                moreViewModel.fetchLatestVerification()
            }
        })

        binding.layoutAccount.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(MoreFragmentDirections.actionMoreFragmentToUpdateAccountPinFragment())
            }
        })

        binding.layoutSecurity.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(MoreFragmentDirections.actionMoreFragmentToSecurityFragment())
            }
        })

        binding.layoutLanguage.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(MoreFragmentDirections.actionMoreFragmentToChangeLanguageFragment())
            }
        })

        binding.layoutAbout.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(MoreFragmentDirections.actionMoreFragmentToAboutFragment())
            }
        })

        binding.layoutHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                findNavController().navigateSafely(MoreFragmentDirections.actionMoreFragmentToHelpFragment())
            }
        })

        binding.layoutLogout.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                // The loading state is shown before logout starts. Logout runs in the view
                // lifecycle scope, so it is cancelled if the view is destroyed first.
                startLoading()
                viewLifecycleOwner.lifecycleScope.launch {
                    accountViewModel.logout(logoutReason = LogoutReason.MenuLogout())
                }
            }
        })
    }

    private fun navigateToKycStatus(verification: IxrerexVerificationDto) {
        // Branches are tested in order and the first match wins. A verification for which both
        // isRejected and isPendingOrManualReview hold maps to REJECTED. Only the rejected case
        // forwards rejectCode; every other case passes null.
        val action = when {
            verification.isRejected() -> MoreFragmentDirections.actionMoreFragmentToKycStatusFragment(
                "more",
                verification.rejectCode,
                KycVerificationStatus.REJECTED
            )
            verification.isUnderAged() -> MoreFragmentDirections.actionMoreFragmentToKycStatusFragment(
                "more",
                null,
                KycVerificationStatus.UNDER_18
            )
            verification.isPendingOrManualReview() -> MoreFragmentDirections.actionMoreFragmentToKycStatusFragment(
                "more",
                null,
                KycVerificationStatus.PENDING
            )
            verification.isApproved() -> MoreFragmentDirections.actionMoreFragmentToKycStatusFragment(
                "more",
                null,
                KycVerificationStatus.APPROVED
            )
            else -> null
        } ?: return
        // Reached only when one of the four predicates matched. Otherwise the elvis return above
        // leaves the screen unchanged, with no navigation.
        findNavController().navigateSafely(action)
    }
}
