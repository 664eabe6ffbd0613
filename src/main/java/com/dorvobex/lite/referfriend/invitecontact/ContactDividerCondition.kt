/*
 * Decides whether a divider follows the row at a position. It returns true only when the item at
 * that position and the next one are both found and neither is a ContactListSectionFooter.
 */
package com.dorvobex.lite.referfriend.invitecontact

import app.list.ListItem
import contacts.invite.ContactListSectionFooter
import items.ItemSource

object ContactDividerCondition : (ItemSource<ListItem>, Int) -> Boolean {
    override fun invoke(itemProvider: ItemSource<ListItem>, position: Int): Boolean {
        try {
            val data = itemProvider.getItemAt(position)
            val nextData = itemProvider.getItemAt(position + 1)

            // don't handle divider for section footer
            return data !is ContactListSectionFooter &&
                nextData !is ContactListSectionFooter
        } catch (e: IndexOutOfBoundsException) {
            return false
        }
    }
}
