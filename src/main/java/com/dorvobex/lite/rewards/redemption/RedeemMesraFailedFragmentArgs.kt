/*
 * Holds the four arguments of the failed-redemption screen and rebuilds them from either a Bundle
 * or a SavedStateHandle. Both paths apply the same rules: amount and convertedRinggit are required
 * and throw IllegalArgumentException when absent, errorMessage defaults to an empty string, and
 * statusCode defaults to 0. An explicit null errorMessage is rejected by both paths, while nulls
 * for the numeric keys can only be seen, and rejected, through the SavedStateHandle.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RedeemMesraFailedFragmentArgs constructor(
  val amount: Int,
  val convertedRinggit: Float,
  val errorMessage: String,
  val statusCode: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RedeemMesraFailedFragmentArgs {
      // Sets the class loader so that any parcelled values in the bundle unmarshal with this app's
      // loader before the keys are read.
      bundle.setClassLoader(RedeemMesraFailedFragmentArgs::class.java.classLoader)
      val __amount : Int
      if (bundle.containsKey("amount")) {
        // getInt would quietly return 0 for a missing key, which is why presence is checked first
        // and absence is an error.
        __amount = bundle.getInt("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __convertedRinggit : Float
      if (bundle.containsKey("convertedRinggit")) {
        __convertedRinggit = bundle.getFloat("convertedRinggit")
      } else {
        throw IllegalArgumentException("Required argument \"convertedRinggit\" is missing and does not have an android:defaultValue")
      }
      val __errorMessage : String
      if (bundle.containsKey("errorMessage")) {
        // A key that is present but holds null, as from putString("errorMessage", null), is
        // rejected instead of falling back to the default.
        __errorMessage = bundle.getString("errorMessage")
            ?: throw IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.")
      } else {
        // An empty string matches the default in the redeem screen's failed action.
        __errorMessage = ""
      }
      val __statusCode : Int
      if (bundle.containsKey("statusCode")) {
        __statusCode = bundle.getInt("statusCode")
      } else {
        // A status code of 0 matches the action's default and is passed on unchanged into the
        // AppError the screen builds.
        __statusCode = 0
      }
      return RedeemMesraFailedFragmentArgs(__amount, __convertedRinggit, __errorMessage, __statusCode)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RedeemMesraFailedFragmentArgs {
      val __amount : Int?
      if (savedStateHandle.contains("amount")) {
        __amount = savedStateHandle["amount"]
        // Unlike Bundle.getInt, the handle returns a stored null as is, so the value is checked
        // explicitly.
        if (__amount == null) {
          throw IllegalArgumentException("Argument \"amount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __convertedRinggit : Float?
      if (savedStateHandle.contains("convertedRinggit")) {
        __convertedRinggit = savedStateHandle["convertedRinggit"]
        if (__convertedRinggit == null) {
          throw IllegalArgumentException("Argument \"convertedRinggit\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"convertedRinggit\" is missing and does not have an android:defaultValue")
      }
      val __errorMessage : String?
      if (savedStateHandle.contains("errorMessage")) {
        __errorMessage = savedStateHandle["errorMessage"]
        if (__errorMessage == null) {
          throw IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value")
        }
      } else {
        // Same defaults as fromBundle, so both restore paths yield equal args for the same keys.
        __errorMessage = ""
      }
      val __statusCode : Int?
      if (savedStateHandle.contains("statusCode")) {
        __statusCode = savedStateHandle["statusCode"]
        if (__statusCode == null) {
          throw IllegalArgumentException("Argument \"statusCode\" of type integer does not support null values")
        }
      } else {
        __statusCode = 0
      }
      return RedeemMesraFailedFragmentArgs(__amount, __convertedRinggit, __errorMessage, __statusCode)
    }
  }
}
