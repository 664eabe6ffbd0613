/*
 * Bottom sheet fragment base that waits until the dialog is shown to set up the sheet: the show
 * listener finds the Material sheet container, stores its behavior and passes both to
 * configureBottomSheet, which subclasses override.
 */
package app.common.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.R

open class BottomSheetDialogCore : BottomSheetDialogFragment() {

    /**
     * Assigned only in onDialogShow, so reading it before the dialog is shown throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener { di -> onDialogShow(di) }
        }
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)

        bottomSheetBehavior = behavior
        configureBottomSheet(bottomSheetBehavior, bottomSheet)
    }

    protected open fun configureBottomSheet(behavior: BottomSheetBehavior<FrameLayout>, bottomSheet: FrameLayout) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With the peek height equal to the full height, the collapsed and expanded positions
        // coincide.
        behavior.peekHeight = bottomSheet.height
    }
}
