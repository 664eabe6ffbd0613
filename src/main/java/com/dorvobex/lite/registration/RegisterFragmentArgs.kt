/*
 * Rebuilds the register screen's one required argument, a CreateAccountPayload stored under
 * "createAccountPayload", from either a Bundle or a SavedStateHandle. Both factories run the same
 * checks in order: the key is present, the payload type is Parcelable or Serializable, and the
 * value is non-null. Any failed check throws rather than returning partial args.
 */
package com.dorvobex.lite.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.CreateAccountPayload
import java.io.Serializable

data class RegisterFragmentArgs(val createAccountPayload: CreateAccountPayload) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
      // Pointing the Bundle at this class's loader lets it unparcel the app's own payload class
      // when the value is read.
      bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
      val __createAccountPayload : CreateAccountPayload?
      if (bundle.containsKey("createAccountPayload")) {
        // The check is on the declared class, not the stored value, so it passes or fails the same
        // way on every call.
        if (Parcelable::class.java.isAssignableFrom(CreateAccountPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateAccountPayload::class.java)) {
          __createAccountPayload = bundle.get("createAccountPayload") as CreateAccountPayload?
        } else {
          throw UnsupportedOperationException(CreateAccountPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected, so the returned args always hold a non-null
        // payload.
        if (__createAccountPayload == null) {
          throw IllegalArgumentException("Argument \"createAccountPayload\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createAccountPayload\" is missing and does not have an android:defaultValue")
      }
      return RegisterFragmentArgs(__createAccountPayload)
    }

    /**
     * Follows fromBundle's rules, but sets no class loader before reading.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegisterFragmentArgs {
      val __createAccountPayload : CreateAccountPayload?
      if (savedStateHandle.contains("createAccountPayload")) {
        if (Parcelable::class.java.isAssignableFrom(CreateAccountPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(CreateAccountPayload::class.java)) {
          __createAccountPayload = savedStateHandle.get<Any?>("createAccountPayload") as CreateAccountPayload?
        } else {
          throw UnsupportedOperationException(CreateAccountPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__createAccountPayload == null) {
          throw IllegalArgumentException("Argument \"createAccountPayload\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"createAccountPayload\" is missing and does not have an android:defaultValue")
      }
      return RegisterFragmentArgs(__createAccountPayload)
    }
  }
}
