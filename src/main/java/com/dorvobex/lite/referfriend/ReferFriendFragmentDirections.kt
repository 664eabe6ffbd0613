/*
 * Builds the navigation action, which takes no arguments, from refer-a-friend to invite contacts;
 * the private constructor leaves the companion object as the only entry point.
 */
package com.dorvobex.lite.referfriend

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class ReferFriendFragmentDirections private constructor() {
  companion object {
    public fun actionReferFriendFragmentToInviteContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_referFriendFragment_to_inviteContactsFragment)
  }
}
