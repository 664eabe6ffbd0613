/*
 * Reads the contact that the phone number selection dialog needs from either a Bundle or a
 * SavedStateHandle, under the key "contactItem" that InviteContactsFragmentDirections writes. Both
 * readers apply the same rules: the key must be present, the value must be non-null, and
 * ContactItem must be Parcelable or Serializable. If any rule fails, they throw instead of
 * returning an object.
 */
package com.dorvobex.lite.referfriend.invitecontact

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.ContactItem
import java.io.Serializable

data class PhoneNumberSelectionBottomDialogArgs(
  val contactItem: ContactItem
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneNumberSelectionBottomDialogArgs {
      // Sets this class's loader on the Bundle so that app classes such as ContactItem can be
      // found when the stored value is unmarshalled.
      bundle.classLoader = PhoneNumberSelectionBottomDialogArgs::class.java.classLoader
      val __contactItem : ContactItem?
      if (bundle.containsKey("contactItem")) {
        if (Parcelable::class.java.isAssignableFrom(ContactItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactItem::class.java)) {
          __contactItem = bundle.get("contactItem") as ContactItem?
        } else {
          throw UnsupportedOperationException(ContactItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // message names which rule failed.
        if(__contactItem == null) {
          throw IllegalArgumentException("Argument \"contactItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactItem\" is missing and does not have an android:defaultValue")
      }
      return PhoneNumberSelectionBottomDialogArgs(__contactItem)
    }

    @Suppress("UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhoneNumberSelectionBottomDialogArgs {
      val __contactItem : ContactItem?
      if (savedStateHandle.contains("contactItem")) {
        if (Parcelable::class.java.isAssignableFrom(ContactItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactItem::class.java)) {
          // No class loader is set here; the handle's stored value is read and cast to
          // ContactItem.
          __contactItem = savedStateHandle.get<ContactItem?>("contactItem")
        } else {
          throw UnsupportedOperationException(ContactItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(__contactItem == null) {
          throw IllegalArgumentException("Argument \"contactItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactItem\" is missing and does not have an android:defaultValue")
      }
      return PhoneNumberSelectionBottomDialogArgs(__contactItem)
    }
  }
}
