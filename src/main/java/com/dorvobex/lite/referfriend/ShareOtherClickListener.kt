/*
 * Shares the referral code as plain text through the system chooser, so the user can pick any app
 * that handles ACTION_SEND; unlike the WhatsApp option, no target package is set.
 */
package com.dorvobex.lite.referfriend

import android.content.Intent
import android.view.View
import app.binding.ReferFriendBinding
import app.util.DebouncedClickListener

class ShareOtherClickListener(
    duration: Long,
    private val binding: ReferFriendBinding,
    private val fragment: ReferFriendFragment
) : DebouncedClickListener(duration) {

    override fun onDebouncedClick(view: View) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, binding.textViewReferralCode.text.toString())
            type = "text/plain"
        }.run {
            fragment.startActivity(Intent.createChooser(this, null))
        }
    }
}
