/*
 * Shows a bottom sheet, not full screen, with a close button, telling the user the store is
 * temporarily unavailable. A caller creates it with newInstance and can chain setCallback. Tapping
 * the got-it button runs that callback, if one is set, and then dismisses the sheet.
 */
package com.dorvobex.lite.cstore.pay

import android.os.Bundle
import android.view.View
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import com.dorvobex.lite.R
import app.binding.TemporarilyUnavailableBinding as BottomDialogCstoreTemporarilyUnavailableBinding
import com.dorvobex.lite.viewBinding
import app.util.DebouncedClickListener

class CStoreTemporarilyUnavailableBottomDialog : BaseBottomSheetDialog() {

  companion object {

    fun newInstance(): CStoreTemporarilyUnavailableBottomDialog =
      CStoreTemporarilyUnavailableBottomDialog()
  }

  override val fullScreen: Boolean = false

  override val headerType: HeaderType = HeaderType.CLOSE_BUTTON

  override val layoutResId: Int = R.layout.bottom_dialog_cstore_temporarily_unavailable

  /**
   * The binding is taken from contentView, the sheet's inflated layout.
   */
  private val binding by viewBinding(BottomDialogCstoreTemporarilyUnavailableBinding::bind) {
    contentView
  }

  /**
   * The callback stays null until setCallback is called. It lives only in this field, so a dialog
   * recreated by the system has no callback.
   */
  private var callback: (() -> Unit)? = null

  /**
   * This returns the same dialog so the call can be chained after newInstance().
   */
  fun setCallback(callback: () -> Unit): CStoreTemporarilyUnavailableBottomDialog {
    this.callback = callback
    return this
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.buttonGotIt.setOnClickListener(
      object : DebouncedClickListener(800L) {
        override fun onDebouncedClick(view: View) {
          // The callback runs before dismiss(), while the sheet is still attached.
          callback?.invoke()
          dismiss()
        }
      }
    )
  }
}
