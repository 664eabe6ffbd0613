/*
 * Typed holder for the two required arguments of the success screen, built from either a Bundle or
 * a SavedStateHandle. Both factories check the keys in order, amount then convertedRinggit. Each
 * throws IllegalArgumentException at the first missing key, so neither value ever falls back to a
 * default.
 */
package com.dorvobex.lite.rewards.redemption

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RedeemMesraSuccessFragmentArgs(
  val amount: Int,
  val convertedRinggit: Float,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RedeemMesraSuccessFragmentArgs {
      // The class loader is set before any value is read, so unparcelling uses this class's
      // loader.
      bundle.setClassLoader(RedeemMesraSuccessFragmentArgs::class.java.classLoader)
      val __amount : Int
      if (bundle.containsKey("amount")) {
        // containsKey is checked first because getInt returns 0 for an absent key, and that 0
        // would otherwise pass as a valid amount.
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
      return RedeemMesraSuccessFragmentArgs(__amount, __convertedRinggit)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RedeemMesraSuccessFragmentArgs {
      val __amount : Int?
      if (savedStateHandle.contains("amount")) {
        // A SavedStateHandle can map a present key to null, so the presence check alone is not
        // enough. A null value is rejected with its own message, separate from the missing-key
        // case.
        __amount = savedStateHandle["amount"]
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
      return RedeemMesraSuccessFragmentArgs(__amount, __convertedRinggit)
    }
  }
}
