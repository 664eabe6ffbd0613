/*
 * A singleton of the binding-inflater function type that passes its three arguments unchanged to
 * InviteContactsFragmentBinding.inflate; InviteContactsFragment returns it as its bindingInflater.
 */
package com.dorvobex.lite.referfriend.invitecontact

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InviteContactsFragmentBinding

object InflateInviteContactsBinding :
    (LayoutInflater, ViewGroup?, Boolean) -> InviteContactsFragmentBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): InviteContactsFragmentBinding =
        InviteContactsFragmentBinding.inflate(layoutInflater, parent, attachToParent)
}
