/*
 * Shows a bottom sheet listing KYC benefits, which closes when continue is tapped. In
 * onViewCreated the list is tied to the adapter. Then the view model's kycBenefits flow is
 * localised, and each resulting list is submitted to the adapter while the view lifecycle allows
 * collection. A show listener opens the sheet at full height.
 */
package com.dorvobex.lite.kyc.ui.verified

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.getLocalisedInstance
import com.dorvobex.lite.viewBinding
import app.binding.UpgradeWalletBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage.LanguageManager
import app.util.DebouncedClickListener
import viewmodel.FeatureViewModel

/**
 * Bottom sheet dialog that is shown once KYC is verified.
 * Lists the benefits in the user's language and closes on continue.
 * **/
class KycVerifiedBottomSheetDialogFragment : BaseBottomSheetDialog() {
    override val layoutResId: Int = R.layout.bottom_sheet_kyc_verified
    override val headerType: HeaderType = HeaderType.CLOSE_BUTTON

    private val viewModel: FeatureViewModel by viewModel()
    /**
     * Read once when the fragment is built, so a language change after that does not reach this
     * instance.
     */
    private val language = LanguageManager.getCurrentLanguage()

    private val binding by viewBinding(UpgradeWalletBinding::bind) { contentView }

    private val adapter = KycVerifiedAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            recyclerBenefits.adapter = adapter

            // 800L is the debounce window passed to the listener for the dismiss tap.
            buttonContinue.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    dismiss()
                }
            })
        }

        // mapNotNull drops any value with no localised list, so the rows keep their last content
        // instead of being cleared. flowWithLifecycle pauses collection while the view is below
        // STARTED and starts it again on return.
        viewModel.kycBenefits
            .mapNotNull { it.getLocalisedInstance(language) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { benefits ->
                adapter.submitList(benefits)
            }.launchIn(lifecycleScope)

        // DialogFragment shows its dialog in onStart, after onViewCreated, so this listener is
        // already in place for the first show.
        dialog?.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        // Looks up the Material sheet container inside the dialog; if it is not found, the sheet
        // keeps its default state.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Setting the peek to the sheet's full height makes the collapsed state match the
            // expanded one. For example, a 600 px sheet collapses to 600 px rather than to a
            // partial peek.
            behavior.peekHeight = it.height
        }
    }

    companion object {
        fun newInstance() = KycVerifiedBottomSheetDialogFragment()
    }
}
