/*
 * Builds the argument-free navigation action from the register screen to the promo code screen;
 * the private constructor leaves only the companion factory.
 */
package com.dorvobex.lite.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class RegisterFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionRegisterFragmentToPromoCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerFragment_to_promoCodeFragment)
  }
}
