/*
 * Provides the navigation actions available from the welcome screen. The global maintenance action
 * is delegated to the auth graph's directions.
 */
package com.dorvobex.lite.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphAuthDirections
import com.dorvobex.lite.R

class WelcomeFragmentDirections private constructor() {
    companion object {
        fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
            NavGraphAuthDirections.actionGlobalGlobalMaintenanceFragment()

        /**
         * This action carries no arguments, so a plain action-id wrapper is enough.
         */
        fun actionWelcomeFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_loginFragment)
    }
}
