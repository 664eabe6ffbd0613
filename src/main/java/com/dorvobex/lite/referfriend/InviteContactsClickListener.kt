/*
 * Moves from the refer-a-friend screen to the invite-contacts screen on click, using the generated
 * action from ReferFriendFragmentDirections and passing it to navigateSafely.
 */
package com.dorvobex.lite.referfriend

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.DebouncedClickListener
import app.util.navigateSafely

class InviteContactsClickListener(
    duration: Long,
    private val fragment: ReferFriendFragment
) : DebouncedClickListener(duration) {

    override fun onDebouncedClick(view: View) {
        fragment.findNavController().navigateSafely(ReferFriendFragmentDirections.actionReferFriendFragmentToInviteContactsFragment())
    }
}
