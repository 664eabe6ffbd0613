/*
 * Holds the four navigation arguments for the processing screen and rebuilds them from either a
 * Bundle or a SavedStateHandle. Both factories follow the same order. First they read the three
 * string arguments, each falling back to an empty string when its key is absent. Then they read
 * the required activationFlow, which must be present, non-null and of a Parcelable or Serializable
 * type. A key that is present but holds null throws IllegalArgumentException instead of falling
 * back. equals, hashCode and toString all cover the same four values, so two instances built from
 * the same values compare equal.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import java.io.Serializable

class ActivateMesraCardProcessingFragmentArgs(
  public val activationFlow: ActivateMesraCardProcessFlow,
  public val idType: String,
  public val idNumber: String,
  public val mesraCardNumber: String
) : NavArgs {
  /**
   * Checks identity first, then type, then each field in declaration order, returning false at the
   * first field that differs.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActivateMesraCardProcessingFragmentArgs) return false
    if (activationFlow != other.activationFlow) return false
    if (idType != other.idType) return false
    if (idNumber != other.idNumber) return false
    if (mesraCardNumber != other.mesraCardNumber) return false
    return true
  }

  /**
   * Folds the same four fields that equals compares, with the usual multiply-by-31 step, so equal
   * instances always produce equal hash codes.
   */
  public override fun hashCode(): Int {
    var result = activationFlow.hashCode()
    result = 31 * result + idType.hashCode()
    result = 31 * result + idNumber.hashCode()
    result = 31 * result + mesraCardNumber.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActivateMesraCardProcessingFragmentArgs(activationFlow=$activationFlow, idType=$idType, idNumber=$idNumber, mesraCardNumber=$mesraCardNumber)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ActivateMesraCardProcessingFragmentArgs {
      // Sets the class loader before any read so that a Parcelable activationFlow stored in the
      // bundle can be resolved to this app's classes when the bundle is unpacked.
      bundle.setClassLoader(ActivateMesraCardProcessingFragmentArgs::class.java.classLoader)
      val __idType : String?
      if (bundle.containsKey("idType")) {
        __idType = bundle.getString("idType")
        if (__idType == null) {
          throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __idType = ""
      }
      val __idNumber : String?
      if (bundle.containsKey("idNumber")) {
        __idNumber = bundle.getString("idNumber")
        if (__idNumber == null) {
          throw IllegalArgumentException("Argument \"idNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        __idNumber = ""
      }
      val __mesraCardNumber : String?
      if (bundle.containsKey("mesraCardNumber")) {
        __mesraCardNumber = bundle.getString("mesraCardNumber")
        if (__mesraCardNumber == null) {
          throw IllegalArgumentException("Argument \"mesraCardNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        __mesraCardNumber = ""
      }
      // activationFlow has no default. Because this check runs after the string reads, a bundle
      // that has a null idType and no activationFlow reports the idType error.
      if (!bundle.containsKey("activationFlow")) {
        throw IllegalArgumentException("Required argument \"activationFlow\" is missing and does not have an android:defaultValue")
      }
      // Guards the read below: the flow type must be storable in a Bundle. Since the type is
      // fixed, this gives the same outcome on every call.
      if (!Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java) &&
          !Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
        throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val _activationFlow : ActivateMesraCardProcessFlow?
      _activationFlow = bundle.get("activationFlow") as ActivateMesraCardProcessFlow?
      if (_activationFlow == null) {
        throw IllegalArgumentException("Argument \"activationFlow\" is marked as non-null but was passed a null value.")
      }
      // The constructor takes the flow first and the strings after, which differs from the order
      // in which they are read.
      return ActivateMesraCardProcessingFragmentArgs(_activationFlow, __idType, __idNumber,
          __mesraCardNumber)
    }

    /**
     * Mirrors fromBundle key by key, with the same defaults and the same exceptions. It reads
     * typed values through SavedStateHandle.get and has no class loader step.
     */
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ActivateMesraCardProcessingFragmentArgs {
      val __idType : String?
      if (savedStateHandle.contains("idType")) {
        __idType = savedStateHandle.get<String?>("idType")
        if (__idType == null) {
          throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value")
        }
      } else {
        __idType = ""
      }
      val __idNumber : String?
      if (savedStateHandle.contains("idNumber")) {
        __idNumber = savedStateHandle.get<String?>("idNumber")
        if (__idNumber == null) {
          throw IllegalArgumentException("Argument \"idNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        __idNumber = ""
      }
      val __mesraCardNumber : String?
      if (savedStateHandle.contains("mesraCardNumber")) {
        __mesraCardNumber = savedStateHandle.get<String?>("mesraCardNumber")
        if (__mesraCardNumber == null) {
          throw IllegalArgumentException("Argument \"mesraCardNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        __mesraCardNumber = ""
      }
      if (!savedStateHandle.contains("activationFlow")) {
        throw IllegalArgumentException("Required argument \"activationFlow\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java) &&
          !Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
        throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val _activationFlow : ActivateMesraCardProcessFlow?
      _activationFlow = savedStateHandle.get<ActivateMesraCardProcessFlow?>("activationFlow")
      if (_activationFlow == null) {
        throw IllegalArgumentException("Argument \"activationFlow\" is marked as non-null but was passed a null value")
      }
      return ActivateMesraCardProcessingFragmentArgs(_activationFlow, __idType, __idNumber,
          __mesraCardNumber)
    }
  }
}
