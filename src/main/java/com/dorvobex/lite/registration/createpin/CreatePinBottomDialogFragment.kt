/*
 * Shows the passcode info layout as a bottom sheet over the PIN creation screen, binding its views
 * against contentView, and closes it when its create button is tapped.
 */
package com.dorvobex.lite.registration.createpin

import android.os.Bundle
import android.view.View
import app.binding.CreatePinBinding as BottomDialogCreatePinInfoBinding
import app.common.base.BaseBottomSheetDialog
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import com.dorvobex.lite.viewBinding

class CreatePinBottomDialogFragment : BaseBottomSheetDialog() {

    override val layoutResId: Int = R.layout.bottom_dialog_create_pin_info

    private val binding by viewBinding(BottomDialogCreatePinInfoBinding::bind, { contentView })

    companion object {
        fun newInstance() = CreatePinBottomDialogFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button only dismisses the sheet, and PIN entry then continues in the fragment
        // underneath.
        binding.buttonCreatePin.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })
    }
}
