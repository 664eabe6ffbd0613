/*
 * Builds the fragment's arguments from either a Bundle or a SavedStateHandle. Both paths apply the
 * same three checks in order: the inboxMessage key must exist, InboxMessage must be Parcelable or
 * Serializable, and the stored value must not be null. If any check fails, the method throws
 * instead of returning a default.
 */
package com.dorvobex.lite.inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.InboxMessage
import java.io.Serializable

data class InboxDetailsFragmentArgs(
  val inboxMessage: InboxMessage
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InboxDetailsFragmentArgs {
      // The class loader is set before the read, so the stored InboxMessage can be unmarshalled
      // with the app's classes.
      bundle.classLoader = InboxDetailsFragmentArgs::class.java.classLoader
      val __inboxMessage : InboxMessage?
      if (bundle.containsKey("inboxMessage")) {
        // This is a runtime reflection check on a fixed type, so it gives the same answer on every
        // call.
        if (Parcelable::class.java.isAssignableFrom(InboxMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(InboxMessage::class.java)) {
          // If the key holds a value of another type, this cast throws ClassCastException.
          __inboxMessage = bundle.get("inboxMessage") as InboxMessage?
        } else {
          throw UnsupportedOperationException(InboxMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so
        // inboxMessage is always non-null.
        if (__inboxMessage == null) {
          throw IllegalArgumentException("Argument \"inboxMessage\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"inboxMessage\" is missing and does not have an android:defaultValue")
      }
      return InboxDetailsFragmentArgs(__inboxMessage)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InboxDetailsFragmentArgs {
      val __inboxMessage : InboxMessage?
      if (savedStateHandle.contains("inboxMessage")) {
        if (Parcelable::class.java.isAssignableFrom(InboxMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(InboxMessage::class.java)) {
          __inboxMessage = savedStateHandle.get<InboxMessage?>("inboxMessage")
        } else {
          throw UnsupportedOperationException(InboxMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__inboxMessage == null) {
          throw IllegalArgumentException("Argument \"inboxMessage\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"inboxMessage\" is missing and does not have an android:defaultValue")
      }
      return InboxDetailsFragmentArgs(__inboxMessage)
    }
  }
}
