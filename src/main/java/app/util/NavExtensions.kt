package app.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only when the current destination has this action; otherwise the call does nothing
 * instead of letting navigate throw.
 */
fun NavController.navigateSafely(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.run {
        navigate(direction)
    }
}

/** The same as [NavController.navigateSafely], for callers that pass the controller in. */
@JvmName("navigateSafelyWith")
fun navigateSafely(navController: NavController, direction: NavDirections) = navController.navigateSafely(direction)
