/*
 * Shows the ID-scan guide screen: guide texts from the FeatureGate view model are localised and
 * fed into a list adapter, while buttons and toolbars toggle a nested prepare-scan panel and its
 * camera-permission sub-panel. Continue slides the prepare panel in and asks the navigation
 * listener to check permissions and start. Back and toolbar navigation both raise the cancel-KYC
 * warning.
 */
package com.dorvobex.lite.kyc.ui.scanner.guide.id

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kyc.ui.base.KycBaseFragment
import com.dorvobex.lite.data.dataclass.getLocalisedInstance
import com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.adapter.ScanGuideAdapter
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import app.binding.KycPrepareScanBinding
import app.binding.KycScanIdGuideBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener
import app.util.animateTranslateX
import app.util.getScreenWidth
import viewmodel.FeatureGate

class KycScanIdGuideFragment : KycBaseFragment() {
  private val binding by viewBinding(KycScanIdGuideBinding::bind)
  private val viewModel: FeatureGate by viewModel()
  /**
   * Created with the fragment rather than the view, so the same adapter is re-attached to each new
   * RecyclerView in onViewCreated.
   */
  private val guideAdapter = ScanGuideAdapter()

  companion object {
    fun newInstance() = KycScanIdGuideFragment()
  }

  private fun observeFlow() {
    // Collection is tied to the view lifecycle: flowWithLifecycle pauses it below STARTED, and the
    // view's lifecycleScope cancels it when the view is destroyed.
    viewModel.scanGuides()
      .flowWithLifecycle(viewLifecycleOwner.lifecycle)
      // Pick the guide texts for the current language, skipping missing ones
      .mapNotNull { it.getLocalisedInstance(language) }
      .onEach(guideAdapter::submitList)
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  private fun setupListeners() {
    with(binding) {
      toolbar.setNavigationOnClickListener(::onNavigationClick)
      buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
        override fun onDebouncedClick(v: View) {
          // The panel is made visible before the permission check, so a later
          // showEnableCameraPanel call has a visible parent to appear in.
          animateGuideIn()
          navigationListener.checkPermissionsAndStart()
        }
      })

      layoutKycPrepareScan.apply {
        // Hides only the outer panel; the permission sub-panel keeps its own visibility flag.
        toolbar.setNavigationOnClickListener { hideIntroView(this, it) }
        layoutDisablePermission.toolbarNoPermission.setNavigationOnClickListener {
          // Both flags are cleared, so reopening the prepare panel does not bring back the
          // permission sub-panel.
          hideAllViews(this, it)
        }
        layoutDisablePermission.buttonEnableCamera.setOnClickListener(object : DebouncedClickListener(800L) {
          override fun onDebouncedClick(v: View) {
            navigationListener.checkPermissionsAndStart()
          }
        })
      }
    }
  }

  private fun onNavigationClick(view: View) {
    showWarningCancelKyc(true, "scan_document_intro")
  }

  private fun hideIntroView(prepareScanState: KycPrepareScanBinding, view: View) {
    prepareScanState.root.isVisible = false
  }

  private fun hideAllViews(prepareScanState: KycPrepareScanBinding, view: View) {
    prepareScanState.layoutDisablePermission.root.isVisible = false
    prepareScanState.root.isVisible = false
  }

  // Shows the prepare-scan panel and slides it in from half the screen width
  private fun animateGuideIn() {
    binding.layoutKycPrepareScan.apply {
      root.isVisible = true
      // With a 1080 px wide screen the panel starts 540 px to the right and slides to 0.
      root.animateTranslateX(requireActivity().getScreenWidth().toFloat() / 2, 0f)
    }
  }

  fun showEnableCameraPanel() {
    // The sub-panel is a child of the prepare panel, so it only shows while that panel's root is
    // visible.
    binding.layoutKycPrepareScan.layoutDisablePermission.root.isVisible = true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = KycScanIdGuideBinding.inflate(inflater, container, false).root
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    addOnBackPressedCallback { showWarningCancelKyc(true, "scan_document_intro") }
    // The adapter is attached before observeFlow starts, so the first submitted list reaches an
    // attached adapter.
    binding.recyclerDescriptions.adapter = guideAdapter
    setupListeners()
    observeFlow()
  }
}
