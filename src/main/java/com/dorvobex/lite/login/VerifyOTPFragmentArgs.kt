/*
 * Holds the phone number argument for the OTP screen and rebuilds it from either a Bundle or a
 * SavedStateHandle. Both paths use the same key and the same rules for a missing or null value.
 */
package com.dorvobex.lite.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public class VerifyOTPFragmentArgs(
  public val phoneNumber: String = "\"\""
) : NavArgs {
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as VerifyOTPFragmentArgs

    if (this.phoneNumber != other.phoneNumber) return false

    return true
  }

  override fun hashCode(): kotlin.Int {
    // Hashes only phoneNumber, matching equals, so equal args always give equal hashes.
    var result = phoneNumber.hashCode()
    return result
  }

  override fun toString(): kotlin.String = buildString {
    append("VerifyOTPFragmentArgs(")
    append("phoneNumber=")
    append(phoneNumber)
    append(")")
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VerifyOTPFragmentArgs {
      // The class loader is set before any value is read from the Bundle.
      bundle.setClassLoader(VerifyOTPFragmentArgs::class.java.classLoader)
      val __phoneNumber : kotlin.String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        __phoneNumber = "\"\""
      }
      return VerifyOTPFragmentArgs(__phoneNumber)
    }

    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyOTPFragmentArgs {
      val __phoneNumber : kotlin.String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle["phoneNumber"]
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        __phoneNumber = "\"\""
      }
      return VerifyOTPFragmentArgs(__phoneNumber)
    }
  }
}
