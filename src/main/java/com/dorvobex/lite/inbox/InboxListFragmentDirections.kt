/*
 * Builds the navigation action from the inbox list to the details screen, carrying one
 * InboxMessage. The companion factory is the only way to create it. The private action class
 * supplies the destination id and packs the message into a Bundle under the key inboxMessage each
 * time arguments is read.
 */
package com.dorvobex.lite.inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.InboxMessage
import java.io.Serializable

class InboxListFragmentDirections private constructor() {
  companion object {
    fun actionInboxListFragmentToInboxDetailsFragment(inboxMessage: InboxMessage): NavDirections
        = ActionToInboxDetails(inboxMessage)
  }

  private class ActionToInboxDetails(
      private val inboxMessage: InboxMessage
  ) : NavDirections {
      override val actionId: Int = R.id.action_inboxListFragment_to_inboxDetailsFragment

      override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
          val result = Bundle()
          // The type check runs on every read, not at construction. Parcelable is tried first,
          // then Serializable, and otherwise reading arguments throws, so a message type with
          // neither fails only when navigation asks for the Bundle.
          if (Parcelable::class.java.isAssignableFrom(InboxMessage::class.java)) {
              result.putParcelable("inboxMessage", this.inboxMessage as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(InboxMessage::class.java)) {
              result.putSerializable("inboxMessage", this.inboxMessage as Serializable)
          } else {
              throw UnsupportedOperationException(
                  InboxMessage::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }

      /**
       * Two actions are equal when their messages are equal, matching hashCode, which hashes only
       * the message.
       */
      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionToInboxDetails) return false
          if (inboxMessage != other.inboxMessage) return false
          return true
      }

      override fun hashCode(): Int = inboxMessage.hashCode()

      override fun toString(): String =
          "ActionInboxListFragmentToInboxDetailsFragment(inboxMessage=$inboxMessage)"
  }
}
