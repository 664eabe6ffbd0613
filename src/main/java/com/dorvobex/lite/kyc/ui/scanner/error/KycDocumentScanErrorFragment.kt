/*
 * Shows why a document scan was rejected, with the front and back sides handled separately, and
 * lets the user go back to retake it. The two nullable reject codes come in as arguments, and
 * buildErrorContent turns each one into a title and an optional list of tips. The bind methods
 * then fill or hide each side's section, and addRejectViews draws the rejected parts into the
 * front or back image containers. The toolbar, the retake button and the system back key all end
 * in the same back callback. That callback records the error, tells the reject handler to retake,
 * and pops this fragment.
 */
package com.dorvobex.lite.kyc.ui.scanner.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kyc.ui.base.KycBaseFragment
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.handler.IxrerexRejectHandler
import com.ixrerex.sdk.views.IxrerexRejectView
import com.dorvobex.lite.R
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.kyc.ui.scanner.error.adapter.KycTipsAdapter
import com.dorvobex.lite.addOnBackPressedCallback
import com.dorvobex.lite.viewBinding
import app.binding.KycDocumentScanErrorBinding
import app.util.DebouncedClickListener
import app.util.getScreenWidth
import app.util.argument

class KycDocumentScanErrorFragment : KycBaseFragment() {

    companion object {
        /**
         * Either code may be null, and a null code hides that side of the screen.
         */
        fun newInstance(frontErrorCode: String?, backErrorCode: String?) =
            KycDocumentScanErrorFragment().apply {
                this.frontErrorCode = frontErrorCode
                this.backErrorCode = backErrorCode
            }
    }

    private val binding by viewBinding(KycDocumentScanErrorBinding::bind)
    /**
     * Stored as fragment arguments, so both codes are kept when the fragment is recreated.
     */
    private var frontErrorCode: String? by argument()
    private var backErrorCode: String? by argument()

    /**
     * Used in two places: it draws the rejected parts in addRejectViews and is told to retake when
     * the user leaves.
     */
    private var rejectHandler = IxrerexRejectHandler()
    private val frontTipsAdapter = KycTipsAdapter()
    private val backTipsAdapter = KycTipsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the root is returned here; the binding delegate binds to that view later through
        // KycDocumentScanErrorBinding::bind.
        return KycDocumentScanErrorBinding.inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for every exit path, because navigateBack dispatches a back press instead of
        // popping directly. The handler is told to retake before this fragment leaves the back
        // stack.
        addOnBackPressedCallback {
            sharedViewModel.trackPageError(frontErrorCode != null, backErrorCode != null)
            rejectHandler.retake()
            parentFragmentManager.popBackStack()
        }

        bindContent()
        addRejectViews()
    }

    private fun bindContent() {
        val frontErrorContent = buildErrorContent(frontErrorCode)
        val backErrorContent = buildErrorContent(backErrorCode)
        // The title is the first item of the pair, so a code with no mapping is tracked with a
        // null title.
        sharedViewModel.trackIxrerexError(frontErrorCode, frontErrorContent?.first, backErrorCode, backErrorContent?.first)
        bindFrontErrorContent(frontErrorContent)
        bindBackErrorContent(backErrorContent)
        binding.buttonRetake.text =
            getString(if (frontErrorCode != null && backErrorCode != null) R.string.kyc_retake_both else R.string.kyc_retake)
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        // Taps that come within 800 ms of the last one are dropped, so repeated taps do not send
        // extra back presses.
        binding.buttonRetake.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                navigateBack()
            }
        })
        binding.recyclerFrontErrorTips.adapter = frontTipsAdapter
        binding.recyclerBackErrorTips.adapter = backTipsAdapter
    }

    private fun bindFrontErrorContent(errorContent: Pair<String?, List<String>?>?) {
        // Null means the code was null or had no mapping; this hides the whole front section.
        val enabled = errorContent != null
        if (errorContent != null) {
            binding.textFrontError.text = errorContent.first
            // toList() hands the adapter its own copy. A code with no tips passes null through.
            frontTipsAdapter.submitList(errorContent.second?.toList())
        }
        binding.imageRejectFront.isVisible = enabled
        binding.textFrontTitle.isVisible = enabled
        binding.textFrontError.isVisible = enabled
        binding.recyclerFrontErrorTips.isGone = !enabled
    }

    private fun bindBackErrorContent(errorContent: Pair<String?, List<String>?>?) {
        val enabled = errorContent != null
        if (errorContent != null) {
            binding.textBackError.text = errorContent.first
            backTipsAdapter.submitList(errorContent.second?.toList())
        }
        binding.imageRejectBack.isVisible = enabled
        binding.textBackTitle.isVisible = enabled
        binding.textBackError.isVisible = enabled
        // Setting isGone to !enabled gives the same result as setting isVisible to enabled, as on
        // the lines above.
        binding.recyclerBackErrorTips.isGone = !enabled
    }

    private fun addRejectViews() {
        // If the activity has no scan part, no reject views are added and both image containers
        // stay empty.
        val part = (requireActivity() as KycActivity).scanPart
        part?.let {
            rejectHandler.attach(part)

            rejectHandler.getParts().forEach {
                val rejectView = IxrerexRejectView(requireContext())
                // The view's height is 70% of the screen width, so a screen 1080 px wide gives 756
                // px.
                val height = (requireContext().getScreenWidth() * .7).toInt()
                rejectView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                rejectHandler.renderPart(it, rejectView)
                // Any part other than FRONT is placed in the back container.
                if (it == IxrerexCredentialPart.FRONT) {
                    binding.imageRejectFront.addView(rejectView)
                } else {
                    binding.imageRejectBack.addView(rejectView)
                }
            }
        }
    }

    private fun navigateBack() {
        // The press goes through the activity's back dispatcher, so the callback registered in
        // onViewCreated handles it.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    // Maps a reject code to its title and optional list of tips
    private fun buildErrorContent(errorCode: String?): Pair<String?, List<String>?>? {
        // Codes 103, 200, 2003 and 2004 have no tips, and 2003 and 2004 share the same title. Any
        // other code, or null, returns null.
        return when (errorCode) {
            "102" -> {
                getString(R.string.kyc_error_black_white_copy_title) to
                    resources.getStringArray(R.array.kyc_error_black_white_copy_tip)
                        .toList()
            }
            "104" -> {
                getString(R.string.kyc_error_digital_copy_title) to
                    resources.getStringArray(R.array.kyc_error_digital_copy_tip)
                        .toList()
            }
            "201" -> {
                getString(R.string.kyc_error_no_doc_title) to
                    resources.getStringArray(R.array.kyc_error_no_doc_tip)
                        .toList()
            }
            "103" -> {
                getString(R.string.kyc_error_color_photocopy_title) to null
            }
            "2005" -> {
                getString(R.string.kyc_error_damaged_document_title) to
                    resources.getStringArray(R.array.kyc_error_damaged_document_tip)
                        .toList()
            }
            "2001" -> {
                getString(R.string.kyc_error_blurry_title) to
                    resources.getStringArray(R.array.kyc_error_blurry_tip)
                        .toList()
            }
            "2006" -> {
                getString(R.string.kyc_error_glare_title) to
                    resources.getStringArray(R.array.kyc_error_glare_tip)
                        .toList()
            }
            "214" -> {
                getString(R.string.kyc_error_missing_front_title) to
                    resources.getStringArray(R.array.kyc_error_missing_front_tip)
                        .toList()
            }
            "206" -> {
                getString(R.string.kyc_error_missing_back_title) to
                    resources.getStringArray(R.array.kyc_error_missing_back_tip)
                        .toList()
            }
            "200" -> {
                getString(R.string.kyc_error_no_readable_title) to null
            }
            "2003" -> {
                getString(R.string.kyc_error_missing_part_doc_title) to null
            }
            "2004" -> {
                getString(R.string.kyc_error_missing_part_doc_title) to null
            }
            else -> null
        }
    }
}
