package com.dorvobex.lite

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Holds only the global maintenance action; the private constructor prevents instances.
 */
class NavGraphAuthDirections private constructor() {
    companion object {
        fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_globalMaintenanceFragment)
    }
}
