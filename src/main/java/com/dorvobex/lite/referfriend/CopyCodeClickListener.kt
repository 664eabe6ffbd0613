/*
 * Copies the referral code text from the binding to the clipboard on each debounced click, then
 * shows a confirmation message through the fragment.
 */
package com.dorvobex.lite.referfriend

import android.view.View
import com.dorvobex.lite.R
import app.binding.ReferFriendBinding
import app.util.DebouncedClickListener
import app.util.copyToClipboard

class CopyCodeClickListener(
    duration: Long,
    private val fragment: ReferFriendFragment,
    private val binding: ReferFriendBinding
) : DebouncedClickListener(duration) {

    override fun onDebouncedClick(view: View) {
        // Reads the text view when the click happens, so it copies whatever code the screen shows
        // at that moment.
        fragment.requireContext().copyToClipboard(binding.textViewReferralCode.text.toString())
        fragment.showMessage(fragment.getString(R.string.code_copied_to_clipboard))
    }
}
