/*
 * Supplies the argument-free navigation action from PIN creation to sign-up success, exposed only
 * through a companion factory.
 */
package com.dorvobex.lite.registration.createpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class CreatePINFragmentDirections private constructor() {
    companion object {
        fun actionCreatePINFragmentToSignUpSuccessFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_createPINFragment_to_signUpSuccessFragment)
    }
}
