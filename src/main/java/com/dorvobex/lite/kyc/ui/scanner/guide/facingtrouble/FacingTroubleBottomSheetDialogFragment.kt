/*
 * Bottom sheet shown for trouble scanning an ID: it fills a list with guide strings from a string
 * array and offers two buttons. The chat button opens a Zendesk chat tagged with the eKYC
 * scanning-error route. The take-photo button runs a callback from the caller and then closes the
 * sheet. The callback has to be set with setOnTakePhotoManually before the button is tapped, and
 * both buttons use debounced listeners.
 */
package com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble

import analytics.events.ScreenRoute
import android.os.Bundle
import android.view.View
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import com.dorvobex.lite.R
import com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.adapter.ScanGuideAdapter
import com.dorvobex.lite.viewBinding
import com.dorvobex.lite.zendesk.ZendeskChatManager
import app.binding.KycCardBinding
import com.dorvobex.lite.kyc.navigation.KycNavigationListener
import org.koin.android.ext.android.inject
import app.util.DebouncedClickListener

class FacingTroubleBottomSheetDialogFragment : BaseBottomSheetDialog() {

    private val binding by viewBinding(KycCardBinding::bind) { contentView }
    override val layoutResId = R.layout.bottom_sheet_kyc_facing_trouble

    private val navigationListener by lazy { requireActivity() as KycNavigationListener }

    private val scanGuideAdapter = ScanGuideAdapter()
    private val zendeskChatManager: ZendeskChatManager by inject()

    /**
     * Stays null until the caller sets it; while null, the take-photo button only dismisses the
     * sheet.
     */
    private var takePhotoManually: (() -> Unit)? = null

    override val headerType = HeaderType.CLOSE_BUTTON

    companion object {

        fun newInstance(): FacingTroubleBottomSheetDialogFragment {
            return FacingTroubleBottomSheetDialogFragment()
        }
    }

    /**
     * Returns this so the call can be chained, as in newInstance().setOnTakePhotoManually { ... }.
     */
    fun setOnTakePhotoManually(onTakePhotoManually: () -> Unit): FacingTroubleBottomSheetDialogFragment {
        takePhotoManually = onTakePhotoManually
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 800 is passed to DebouncedClickListener as its delay for both buttons.
        binding.buttonChatWithUs.setOnClickListener(ChatClickListener(800L, this))
        binding.buttonTakePhotoManually.setOnClickListener(TakePhotoClickListener(800L, this))

        setupGuideList()
    }

    private fun setupGuideList() {
        binding.recyclerDescriptions.adapter = scanGuideAdapter
        // Runs on each view creation, so the list is read again from resources and submitted anew
        // after the view is rebuilt.
        scanGuideAdapter.submitList(resources.getStringArray(R.array.kyc_facing_trouble_guide).toList())
    }

    /**
     * A nested class, not an inner one, so it holds the fragment explicitly; Kotlin still lets it
     * read the fragment's private zendeskChatManager.
     */
    class ChatClickListener(delay: Long, private val fragment: FacingTroubleBottomSheetDialogFragment) : DebouncedClickListener(delay) {
        override fun onDebouncedClick(v: View) {
            fragment.zendeskChatManager.startChatWithTag(
                fragment.requireContext(),
                ScreenRoute.APP_EKYC_ERROR_SCANNING_ID
            )
        }
    }

    class TakePhotoClickListener(delay: Long, private val fragment: FacingTroubleBottomSheetDialogFragment) : DebouncedClickListener(delay) {
        override fun onDebouncedClick(v: View) {
            // The callback runs before dismiss(), while the fragment is still attached.
            fragment.takePhotoManually?.invoke()
            fragment.dismiss()
        }
    }
}
