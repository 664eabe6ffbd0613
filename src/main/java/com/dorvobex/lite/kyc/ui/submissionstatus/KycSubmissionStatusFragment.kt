/*
 * Shows the result of a KYC submission: RECEIVED as a pending screen, FAILURE as an error screen
 * with a retry button, and any other status leaves the inflated layout unchanged. The status comes
 * from newInstance and is rendered when the view is created. After that, two flows are observed:
 * remote-config copy that can replace the pending texts, and the view model's submit state, which
 * re-renders as RECEIVED on success or ends the flow after the maximum number of attempts. The
 * back-press callback reads the displayed title to choose between cancelling the verification and
 * normal back navigation.
 */
package com.dorvobex.lite.kyc.ui.submissionstatus

import analytics.events.ScreenRoute
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.addOnBackPressedCallback
import app.binding.KycSubmissionStatusBinding
import com.dorvobex.lite.viewBinding
import app.flags.TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_PENDING_COPIES
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import app.util.DebouncedClickListener
import app.util.argument
import app.util.setupToolbarTitle
import app.verification.VerificationSubmitState
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class KycSubmissionStatusFragment : KycBaseFragment() {

    private val binding by viewBinding(KycSubmissionStatusBinding::bind)

    @OptIn(KoinInternalApi::class)
    private val viewModel: KycSubmissionStatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = this.viewModelStore
        resolveViewModel(
            KycSubmissionStatusViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null,
        )
    }

    // region delegates
    private var submissionStatus: KycSubmissionStatus by argument()
    // endregion

    private fun finishFlow() {
        // Cancels the shared verification before closing the host activity, so the activity is not
        // left with an open verification.
        sharedViewModel.cancelVerification()
        kycActivity.finish()
    }

    /**
     * Treats the visible title as the screen state: it matches only while the FAILURE rendering,
     * or a later rendering with the same string, is shown.
     */
    private fun hasFailureTitle() =
        binding.textStatus.text == getString(R.string.kyc_submission_failure_title)

    private fun observeFlows() {
        // Checks only the status the fragment was created with. If a retry later switches the
        // screen to RECEIVED through the status flow, this override is never collected and the
        // built-in texts remain.
        if (submissionStatus == KycSubmissionStatus.RECEIVED) {
            featureManager
                .getNullableFlow(
                    LITE_COMPLIANCE_CONTROL_VERIFICATION_PENDING_COPIES,
                    null,
                    SubmissionStatusTexts::class.java,
                )
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { submissionStatusTexts ->
                    val title = submissionStatusTexts?.title?.getText(language)
                        ?: getString(R.string.upgrade_wallet_pending)
                    // Each field falls back on its own. For example, a config holding only a title
                    // shows that title with the default pending description.
                    val description = submissionStatusTexts?.description?.getText(language)
                        ?: getString(R.string.upgrade_wallet_status_description_pending)
                    binding.textStatus.text = title
                    binding.textDescription.text = description
                }
                .launchIn(lifecycleScope)
        }

        // Collection pauses while the view lifecycle is below STARTED and resumes when it comes
        // back.
        viewModel.status
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { verificationSubmitState ->
                when (verificationSubmitState) {
                    VerificationSubmitState.VerificationSubmitted -> {
                        // A successful retry replaces the failure layout. This also changes the
                        // title, so back presses stop finishing the flow.
                        renderSubmissionStatus(KycSubmissionStatus.RECEIVED)
                    }

                    VerificationSubmitState.VerificationSubmitFailureMaxAttempt -> {
                        // Once the maximum number of attempts is reached, the verification is
                        // cancelled and the activity is closed without showing another state.
                        finishFlow()
                    }

                    else -> Unit
                }
            }.launchIn(lifecycleScope)
    }

    private fun navigateBack(view: View?) {
        // Routes the toolbar navigation through the back dispatcher, so it takes the same path as
        // the callback registered in onViewCreated.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun renderSubmissionStatus(submissionStatus: KycSubmissionStatus) {
        when (submissionStatus) {
            KycSubmissionStatus.RECEIVED -> {
                binding.imageStatus.setImageResource(R.drawable.ic_check_circle_pending)
                binding.textStatus.text = getString(R.string.upgrade_wallet_pending)
                binding.textDescription.text =
                    getString(R.string.upgrade_wallet_status_description_pending)

                binding.buttonPositive.text = getString(R.string.ok_got_it)
                binding.buttonPositive.setOnClickListener(
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    },
                )

                binding.toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
            }

            KycSubmissionStatus.FAILURE -> {
                binding.imageStatus.setImageResource(R.drawable.ic_error)
                binding.textStatus.text = getString(R.string.kyc_submission_failure_title)
                binding.textDescription.text =
                    getString(R.string.kyc_submission_failure_description)

                binding.buttonPositive.text =
                    getString(R.string.kyc_submission_failure_try_again)
                // The close icon is cleared on failure. The system back press still reaches the
                // callback, which finishes the flow.
                binding.toolbar.navigationIcon = null
                binding.buttonPositive.setOnClickListener(
                    object : DebouncedClickListener(800L) {
                        override fun onDebouncedClick(v: View) {
                            // Resubmits using the ids held by the shared view model. The outcome
                            // arrives asynchronously through viewModel.status, not from this call.
                            sharedViewModel.trackEKYCVerificationSubmit()
                            viewModel.updateVerification(
                                sharedViewModel.verificationId,
                                sharedViewModel.referenceId,
                            )
                        }
                    },
                )
            }

            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return KycSubmissionStatusBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addOnBackPressedCallback {
            // On the failure screen, back cancels the verification and finishes the activity
            // instead of returning to the earlier steps.
            if (hasFailureTitle()) {
                finishFlow()
            } else {
                // The callback is removed before re-dispatching. Otherwise the dispatch would call
                // this same callback again instead of reaching the next handler or the default
                // behaviour.
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.toolbar.setupToolbarTitle()
        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
        binding.buttonHelp.setOnClickListener(
            object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(v: View) {
                    startLiveChat(ScreenRoute.APP_EKYC_PENDING)
                }
            },
        )

        // Rendering runs before observing, so copy emitted by the config flow overwrites the
        // defaults rather than being overwritten by them.
        renderSubmissionStatus(submissionStatus)

        observeFlows()
    }

    companion object {
        fun newInstance(submissionStatus: KycSubmissionStatus): KycSubmissionStatusFragment {
            return KycSubmissionStatusFragment().apply {
                // The status is assigned through the argument delegate on the new instance, before
                // the fragment is shown.
                this.submissionStatus = submissionStatus
            }
        }
    }
}
