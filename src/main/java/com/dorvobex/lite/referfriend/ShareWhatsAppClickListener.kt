/*
 * Forwards a click to the fragment's shareViaWhatsApp, passing the referral code text read from
 * the binding when the click happens.
 */
package com.dorvobex.lite.referfriend

import android.view.View
import app.binding.ReferFriendBinding
import app.util.DebouncedClickListener

class ShareWhatsAppClickListener(
    duration: Long,
    private val fragment: ReferFriendFragment,
    private val binding: ReferFriendBinding
) : DebouncedClickListener(duration) {

    override fun onDebouncedClick(view: View) {
        fragment.shareViaWhatsApp(binding.textViewReferralCode.text.toString())
    }
}
