/*
 * Runs the face capture screen of the KYC flow. On view creation it registers back handling,
 * collects three flows, wires listeners and then asks the navigation listener to start the FACE
 * credential part. Scan steps from the shared view model choose which container is visible (scan
 * view, loading or success) and set this screen's capture state. That state then shows either the
 * capture button or the captured text. A SCAN_VIEW step attaches the activity's scan part, and
 * CAN_FINISH plays the success animation, whose end calls cleanUpScanner.
 */
package com.dorvobex.lite.kyc.ui.scanner.face

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import app.binding.KycFaceScannerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener

class KycFaceScannerFragment : KycBaseFragment(), Animator.AnimatorListener {

    private val viewModel: KycFaceScannerViewModel by viewModel()

    private val binding by viewBinding(KycFaceScannerBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return KycFaceScannerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation click goes through the same dispatcher, so it triggers this
        // warning too.
        addOnBackPressedCallback {
            showWarningCancelKyc(true, "selfie")
        }
        observeFlows()
        setupListeners()

        // Runs only after the observers and listeners above are in place.
        navigationListener.startCredentialPart(
            IxrerexCredentialCategory.FACE,
            IxrerexCredentialPart.FACE
        )
    }

    private fun startScan() = with(binding) {
        scanView.invalidate()
        scanView.requestLayout()
        // DefaultState hides both the capture button and the captured text.
        viewModel.setButtonCaptureState(FaceScanState.DefaultState)

        // The cast fails if the host is not KycActivity. With a null scan part, nothing is
        // attached and no observer is added.
        val ixrerexScanPart = (requireActivity() as KycActivity).scanPart
        ixrerexScanPart?.let {
            scanView.attach(it)
            // A repeated SCAN_VIEW calls this again, but LifecycleRegistry ignores an observer
            // that is already registered.
            viewLifecycleOwner.lifecycle.addObserver(scanView)
        }
    }

    private fun handlePrepareAndProcessing(scanStep: IxrerexScanStep) {
        when (scanStep) {
            // PREPARE hides all three containers, and PROCESSING shows only the loading layout.
            IxrerexScanStep.PREPARE -> updateVisibility(
                showScanView = false,
                showLoading = false,
                showSuccess = false
            )

            IxrerexScanStep.PROCESSING -> updateVisibility(
                showScanView = false,
                showLoading = true,
                showSuccess = false
            )

            else -> Unit
        }
    }

    private fun handleCaptureStep(scanStep: IxrerexScanStep) {
        when (scanStep) {
            // This hides the capture button and shows the captured text.
            IxrerexScanStep.IMAGE_TAKEN -> viewModel.setButtonCaptureState(FaceScanState.ShowTextMessageState)
            IxrerexScanStep.CONFIRMATION_VIEW -> {
                viewModel.setButtonCaptureState(FaceScanState.ShowCaptureButtonState)
                updateVisibility(showScanView = true, showLoading = false, showSuccess = false)
                navigationListener.showConfirmFace()
            }

            else -> Unit
        }
    }

    private fun isShutterEnabled(): Boolean = binding.scanView.isShutterEnabled

    private fun observeFlows() {
        // Collection pauses when the view lifecycle drops below STARTED and resumes when it
        // returns, so updates are only applied while the view is visible.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                binding.imageCapturePhoto.visibility =
                    if (state is FaceScanState.ShowCaptureButtonState) View.VISIBLE else View.GONE
                // Any other state, such as DefaultState, hides both views.
                binding.textSelfieCaptured.visibility =
                    if (state is FaceScanState.ShowTextMessageState) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.scanStep
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { (scanStep, _) -> handleScanStep(scanStep) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.scanUpdate
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { (scanUpdate, _) -> handleScanUpdate(scanUpdate) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Steps other than SCAN_VIEW and CAN_FINISH depend on whether the shutter is enabled
    private fun handleScanStep(scanStep: IxrerexScanStep) {
        // SCAN_VIEW and CAN_FINISH are matched whatever the shutter state. With the shutter
        // enabled, PROCESSING goes to handleCaptureStep, which ignores it, so the loading layout
        // stays hidden.
        when {
            scanStep == IxrerexScanStep.SCAN_VIEW -> startScan()
            scanStep == IxrerexScanStep.CAN_FINISH -> {
                // Positional flags: scan view hidden, loading hidden, success shown.
                updateVisibility(false, false, true)
                binding.lottieUploadSuccess.playAnimation()
            }

            isShutterEnabled() -> handleCaptureStep(scanStep)
            else -> handlePrepareAndProcessing(scanStep)
        }
    }

    private fun handleScanUpdate(ixrerexScanUpdate: IxrerexScanUpdate) {
        when (ixrerexScanUpdate) {
            // Only these two updates restore the capture state, and all other updates are ignored.
            IxrerexScanUpdate.FALLBACK, IxrerexScanUpdate.CAMERA_AVAILABLE -> {
                resetCaptureState()
            }

            else -> Unit
        }
    }

    private fun setupListeners() {
        // Taps within 800 ms of the previous one are dropped, so a double tap records readiness
        // and takes a picture only once.
        binding.imageCapturePhoto.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(v: View) {
                sharedViewModel.trackIxrerexReady()
                binding.scanView.takePicture()
            }
        })

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The fragment is its own listener, and only the end of the animation triggers any action.
        binding.lottieUploadSuccess.addAnimatorListener(this)
    }

    private fun updateVisibility(
        showScanView: Boolean,
        showLoading: Boolean,
        showSuccess: Boolean
    ) {
        with(binding) {
            containerScanView.visibility = if (showScanView) View.VISIBLE else View.GONE
            layoutLoading.visibility = if (showLoading) View.VISIBLE else View.GONE
            layoutSuccess.visibility = if (showSuccess) View.VISIBLE else View.GONE
        }
    }

    private fun resetCaptureState() {
        // The capture button appears only while the shutter is enabled, and the scan view is shown
        // again in either case.
        viewModel.setButtonCaptureState(if (binding.scanView.isShutterEnabled) FaceScanState.ShowCaptureButtonState else FaceScanState.DefaultState)
        updateVisibility(showScanView = true, showLoading = false, showSuccess = false)
    }

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    /**
     * Finishing the success animation is the only path from this screen to cleanUpScanner.
     */
    override fun onAnimationEnd(animation: Animator) {
        navigationListener.cleanUpScanner()
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    companion object {
        fun newInstance() = KycFaceScannerFragment()
    }
}
