/*
 * Runs the ID-document scanning screen. On creation it asks the navigation listener to start the
 * multipart ID credential, then reacts to the shared view model's scan steps and scan updates.
 * Most reactions go through KycDocumentViewModel's scanDescriptionFlow, which showDescription
 * renders. A Lottie flip-card animation plays between the two sides, and its end or cancel
 * callback resets the description to the default. The autoPromptEnabled flag decides whether a
 * timeout opens the facing-trouble screen.
 */
package com.dorvobex.lite.kyc.ui.scanner.document

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import app.util.DebouncedClickListener
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.dorvobex.lite.R
import app.binding.KycDocumentScannerBinding
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycDocumentScannerFragment : KycBaseFragment(), Animator.AnimatorListener {
    private val binding: KycDocumentScannerBinding by viewBinding(KycDocumentScannerBinding::bind)

    private val viewModel: KycDocumentViewModel by viewModel()

    /**
     * Set to false when processing starts or when the facing-trouble screen is shown, and never
     * set back to true here, so the timeout prompt can fire at most once.
     */
    private var autoPromptEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = KycDocumentScannerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The back press does the same as the toolbar navigation: it shows the cancel warning for
        // scanIdKey.
        addOnBackPressedCallback { showWarningCancelKyc(cancelVerification = true, step = viewModel.scanIdKey) }
        setupListeners()
        observeFlows()
        // Registers this fragment so that onAnimationEnd and onAnimationCancel can restore the
        // default description after the flip animation.
        binding.lottieAnimation.addAnimatorListener(this)
        // Scan steps for this part arrive later through sharedViewModel.scanStep and are handled
        // in handleScanStep.
        navigationListener.startCredentialPart(
            IxrerexCredentialCategory.ID,
            IxrerexCredentialPart.MULTIPART,
        )
    }

    private fun startScanning() {
        with(binding) {
            scanView.invalidate()
            scanView.requestLayout()
            imageCapturePhoto.isVisible = false
            textScanHelp.isVisible = true
            (requireActivity() as KycActivity).scanPart?.let {
                scanView.attach(it)
                viewLifecycleOwner.lifecycle.addObserver(scanView)
            }
        }
    }

    private fun showGotIt() {
        viewModel.setScanDescription(ScannerDescription.GeneralDescription(getString(R.string.kyc_got_it)))
        // Runs on CAN_FINISH: it shows the confirmation text and then hands off to the selfie
        // step.
        navigationListener.restartSelfie()
    }

    /**
     * Each collector is scoped to viewLifecycleOwner, and flowWithLifecycle by default only
     * collects while the view lifecycle is at least STARTED.
     */
    private fun observeFlows() {
        viewModel
            .credentialPartFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Any part other than FRONT, including MULTIPART, shows the back-side title.
                binding.textScanSide.text =
                    getString(
                        if (it == IxrerexCredentialPart.FRONT) {
                            R.string.kyc_scan_document_title_front
                        } else {
                            R.string.kyc_scan_document_title_back
                        },
                    )
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel
            .scanDescriptionFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { showDescription(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.scanStep
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { (ixrerexScanStep, data) -> handleScanStep(ixrerexScanStep, data) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.scanUpdate
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { (ixrerexScanUpdate) -> handleScanUpdate(ixrerexScanUpdate) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel
            .timeoutFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // A timeout only opens the prompt while the flag is still set; the flag is cleared
                // during processing or after the prompt has been shown.
                if (autoPromptEnabled) {
                    reportScanSource("auto_prompt")
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * NEXT_PART acts only when its data is an IxrerexCredentialPart. It then refreshes the shutter
     * controls, switches the part and plays the flip hint. Steps not listed here are ignored.
     */
    private fun handleScanStep(
        ixrerexScanStep: IxrerexScanStep,
        data: Any?,
    ) {
        when (ixrerexScanStep) {
            IxrerexScanStep.SCAN_VIEW -> startScanning()
            IxrerexScanStep.REJECT_VIEW -> handleRejectReasons(data)
            IxrerexScanStep.NEXT_PART -> {
                if (data is IxrerexCredentialPart) {
                    updateCaptureControls()
                    viewModel.setCredentialPart(data)
                    viewModel.setScanDescription(ScannerDescription.FlipCardDescription)
                }
            }
            IxrerexScanStep.IMAGE_TAKEN -> onImageTaken()
            IxrerexScanStep.PROCESSING -> {
                // Turns off the timeout prompt so it cannot interrupt the image check.
                autoPromptEnabled = false
                viewModel.setScanDescription(
                    ScannerDescription.GeneralDescription(getString(R.string.kyc_checking_image)),
                )
            }
            IxrerexScanStep.CAN_FINISH -> showGotIt()
            else -> {}
        }
    }

    private fun handleScanUpdate(ixrerexScanUpdate: IxrerexScanUpdate) {
        // While the flip animation plays, guidance updates are dropped, including the
        // camera-available refresh. This keeps the flip hint on screen until the animation ends or
        // is cancelled.
        if (!binding.lottieAnimation.isAnimating) {
            when (ixrerexScanUpdate) {
                IxrerexScanUpdate.CENTER_ID,
                -> ScannerDescription.GeneralDescription(
                    getString(R.string.kyc_center_your_id),
                )
                IxrerexScanUpdate.HOLD_STILL,
                -> ScannerDescription.GeneralDescription(
                    getString(R.string.kyc_hold_still),
                )
                IxrerexScanUpdate.HOLD_STRAIGHT,
                -> ScannerDescription.GeneralDescription(
                    getString(R.string.kyc_hold_straight),
                )
                IxrerexScanUpdate.MOVE_CLOSER,
                -> ScannerDescription.GeneralDescription(
                    getString(R.string.kyc_move_closer),
                )
                IxrerexScanUpdate.TOO_CLOSE,
                -> ScannerDescription.GeneralDescription(
                    getString(R.string.kyc_too_close),
                )
                // These updates change the shutter controls but not the description, so they yield
                // null.
                IxrerexScanUpdate.CAMERA_AVAILABLE, IxrerexScanUpdate.FALLBACK -> {
                    updateCaptureControls()
                    null
                }
                else -> null
            }
        } else {
            null
        }?.let { viewModel.setScanDescription(it) }
    }

    private fun setupListeners() =
        with(binding) {
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }

            imageHelp.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    reportScanSource("help")
                }
            })

            imageCapturePhoto.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    // Manual capture is reachable only when updateCaptureControls has shown this
                    // button, which happens only if the scan view reports its shutter as enabled.
                    scanView.takePicture()
                }
            })
        }

    private fun onNavigationClick(view: View) {
        showWarningCancelKyc(cancelVerification = true, step = viewModel.scanIdKey)
    }

    /**
     * Reads the current part from the view model, so FRONT gives the front text and any other part
     * gives the back text.
     */
    private fun onImageTaken() {
        val text =
            getString(
                when (viewModel.credentialPartFlow.value) {
                    IxrerexCredentialPart.FRONT -> R.string.kyc_front_captured
                    else -> R.string.kyc_back_captured
                },
            )

        // Records which part was captured along with the scan view's current shutter state.
        sharedViewModel.trackCredentialPart(viewModel.credentialPartFlow.value, binding.scanView.isShutterEnabled)

        viewModel.setScanDescription(ScannerDescription.GeneralDescription(text))
    }

    /**
     * Visibility is set for every type. FlipCardDescription shows the animation and flip text,
     * GeneralDescription shows the text, and DefaultDescription hides all three views.
     */
    private fun showDescription(scannerDescription: ScannerDescription) =
        with(binding) {
            lottieAnimation.isVisible = scannerDescription is ScannerDescription.FlipCardDescription
            textFlipCard.isVisible = scannerDescription is ScannerDescription.FlipCardDescription
            textScanDescription.isVisible = scannerDescription is ScannerDescription.GeneralDescription
            if (scannerDescription == ScannerDescription.FlipCardDescription) {
                lottieAnimation.playAnimation()
            } else if (scannerDescription is ScannerDescription.GeneralDescription) {
                textScanDescription.text = scannerDescription.description
            }
        }

    /**
     * The source is always tracked. The trouble screen opens, and auto prompts stop, only when the
     * flip animation is not playing, so a help tap during the flip is recorded but has no other
     * effect.
     */
    private fun reportScanSource(source: String) {
        sharedViewModel.trackKycSource(source)
        if (!binding.lottieAnimation.isAnimating) {
            autoPromptEnabled = false
            navigationListener.showFacingTrouble()
        }
    }

    /**
     * Expects a map from credential part to rejection text. With any other data, both errors stay
     * null, the error screen gets nulls and the back side is chosen for retry.
     */
    private fun handleRejectReasons(data: Any?) {
        var errorFront: String? = null
        var errorBack: String? = null
        if (data is Map<*, *>) {
            // Every key other than FRONT is stored as the back error. If several such keys exist,
            // the last one iterated wins.
            data.onEach { (key, value) ->
                when (key as IxrerexCredentialPart) {
                    IxrerexCredentialPart.FRONT -> {
                        errorFront = value as String?
                    }
                    else -> {
                        errorBack = value as String?
                    }
                }
            }
        }
        navigationListener.showDocumentScanError(errorFront, errorBack)
        selectPartToRetry(errorFront, errorBack)
        viewModel.setScanDescription(ScannerDescription.DefaultDescription)
    }

    // Retries the front side whenever it was rejected, otherwise the back side.
    private fun selectPartToRetry(
        errorFront: String?,
        errorBack: String?,
    ) {
        // Examples: front error only or both errors set gives FRONT, back error only gives BACK,
        // and neither gives BACK.
        viewModel.setCredentialPart(
            if (errorFront != null && errorBack != null || errorFront != null) {
                IxrerexCredentialPart.FRONT
            } else {
                IxrerexCredentialPart.BACK
            },
        )
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Resetting to the default hides the flip views. This clears isAnimating, so handleScanUpdate
     * accepts guidance updates again.
     */
    override fun onAnimationEnd(animation: Animator) {
        viewModel.setScanDescription(ScannerDescription.DefaultDescription)
    }

    /**
     * Cancel resets the description in the same way as a normal end, so the flip hint never stays
     * stuck on screen.
     */
    override fun onAnimationCancel(animation: Animator) {
        viewModel.setScanDescription(ScannerDescription.DefaultDescription)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Shows either the shutter button or the help text, depending on the scan view's shutter
     * state. When the shutter is enabled, the default description is applied directly to the
     * views, not through the view model, so scanDescriptionFlow keeps its previous value.
     */
    private fun updateCaptureControls() =
        with(binding) {
            val shutterEnabled = scanView.isShutterEnabled
            imageCapturePhoto.isVisible = shutterEnabled
            textScanHelp.isVisible = !shutterEnabled
            if (shutterEnabled) {
                showDescription(ScannerDescription.DefaultDescription)
            }
        }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = KycDocumentScannerFragment()
    }
}
