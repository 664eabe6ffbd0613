/*
 * Supplies the one navigation action from the promo code screen to PIN creation, as argument-free
 * directions for the navigation controller.
 */
package com.dorvobex.lite.registration.promocode

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dorvobex.lite.R

class PromoCodeFragmentDirections private constructor() {
    companion object {
        fun actionPromoCodeFragmentToCreatePINFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_promoCodeFragment_to_createPINFragment)
    }
}
