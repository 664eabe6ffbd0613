/*
 * Shows a captured face for confirmation: onViewCreated registers back handling, fills the scan
 * guide list, wires the buttons, then renders the host activity's scanPart through
 * confirmationHandler. A back press calls retake before popping this fragment, while the confirm
 * button calls confirm before popping. The toolbar and retake button never call the handler
 * themselves; they dispatch a back press instead.
 */
package com.dorvobex.lite.kyc.ui.scanner.face.confirmface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kyc.ui.base.KycBaseFragment
import com.ixrerex.sdk.handler.IxrerexConfirmationHandler
import com.ixrerex.sdk.views.IxrerexConfirmationView
import com.dorvobex.lite.R
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.adapter.ScanGuideAdapter
import com.dorvobex.lite.viewBinding
import app.binding.KycConfirmFaceBinding
import app.util.DebouncedClickListener

internal class KycConfirmFaceFragment : KycBaseFragment() {

    private val binding by viewBinding(KycConfirmFaceBinding::bind)

    /**
     * Owned by this fragment instance; attach must run before parts is read.
     */
    private var confirmationHandler = IxrerexConfirmationHandler()
    private val scanGuideAdapter = ScanGuideAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = KycConfirmFaceBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press discards the capture through retake, then leaves this screen.
        addOnBackPressedCallback {
            confirmationHandler.retake()
            parentFragmentManager.popBackStack()
        }

        setupClickListeners()
        addConfirmationViews()
    }

    /**
     * Setup click listeners
     */
    private fun setupClickListeners() {
        populateScanGuide()

        // Routed through the dispatcher so it reaches the same back handling as the system back
        // button.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.buttonRetake.setOnClickListener(RetakeClickListener(fragment = this))
        binding.buttonConfirm.setOnClickListener(ConfirmClickListener(fragment = this))
    }

    /**
     * Add the different face confirmation processes of every part to the screen
     */
    private fun addConfirmationViews() {
        // The cast throws if the fragment is hosted by any activity other than KycActivity.
        val scanPart = (requireActivity() as KycActivity).scanPart

        // With a null scanPart nothing is attached or rendered, and the container stays empty.
        scanPart?.let {
            confirmationHandler.attach(scanPart)
            confirmationHandler.parts.forEach { part ->
                val resultView =
                    IxrerexConfirmationView(requireContext())
                // Each part gets its own view, added to imageConfirmFace in the order parts
                // returns them.
                confirmationHandler.renderPart(part, resultView)
                binding.imageConfirmFace.addView(resultView)
            }
        }
    }

    /**
     * Initialize and set up the scan guide adapter
     */
    private fun populateScanGuide() {
        binding.recyclerDescriptions.adapter = scanGuideAdapter

        // Guide lines come from a string array resource and are shown in its order.
        val guide = resources.getStringArray(R.array.kyc_scan_face_confirmation)
        scanGuideAdapter.submitList(guide.toList())
    }

    /**
     * onClickListener that triggers parent activity back navigation and retake process
     */
    private class RetakeClickListener(private val fragment: KycConfirmFaceFragment) :
        DebouncedClickListener(800L) {

        /**
         * The 800 ms debounce keeps a double tap from sending two back presses.
         */
        override fun onDebouncedClick(view: View) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * onClickListener that triggers face confirmation
     */
    private class ConfirmClickListener(private val fragment: KycConfirmFaceFragment) :
        DebouncedClickListener(800L) {

        override fun onDebouncedClick(view: View) {
            // Confirm runs before the pop, while the fragment is still attached.
            fragment.confirmationHandler.confirm()
            fragment.parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Takes no arguments; the face data is read from KycActivity.scanPart at view creation.
         */
        fun newInstance() = KycConfirmFaceFragment()
    }
}
