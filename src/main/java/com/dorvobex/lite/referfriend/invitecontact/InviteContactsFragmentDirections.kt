/*
 * Builds the navigation action that opens the phone number selection dialog from the invite
 * contacts screen, packing the chosen contact into the argument Bundle under the key
 * "contactItem", which PhoneNumberSelectionBottomDialogArgs reads back on the other side.
 */
package com.dorvobex.lite.referfriend.invitecontact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ContactItem
import java.io.Serializable

class InviteContactsFragmentDirections private constructor() {
    private data class ActionInviteContactsFragmentToPhoneNumberSelectionBottomDialog(
        val contactItem: ContactItem,
    ) : NavDirections {
        override val actionId: Int = R.id.action_inviteContactsFragment_to_phoneNumberSelectionBottomDialog

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a contact type that implements both
                // is stored with putParcelable. One that implements neither fails here, when the
                // arguments are read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(ContactItem::class.java)) {
                    result.putParcelable("contactItem", this.contactItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactItem::class.java)) {
                    result.putSerializable("contactItem", this.contactItem as Serializable)
                } else {
                    throw UnsupportedOperationException(ContactItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionInviteContactsFragmentToPhoneNumberSelectionBottomDialog(contactItem: ContactItem):
                NavDirections = ActionInviteContactsFragmentToPhoneNumberSelectionBottomDialog(contactItem)
    }
}
