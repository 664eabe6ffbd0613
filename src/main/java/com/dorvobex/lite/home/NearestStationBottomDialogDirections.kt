package com.dorvobex.lite.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.MiniAppArgument

/**
 * Lists the navigation requests reachable from the nearest-station sheet: one local action to the
 * nearby stations list, plus the graph-wide actions from NavGraphMainDirections. Only the mini-app
 * action carries an argument. The private constructor leaves the companion as the only entry
 * point.
 */
public class NearestStationBottomDialogDirections private constructor() {
  public companion object {
    /**
     * Used by the sheet's view-other-stations button. It carries only the action id, with an empty
     * argument set.
     */
    public fun actionNearestStationBottomDialogToNearbyStationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nearestStationBottomDialog_to_nearbyStationsFragment)

    /**
     * The only function here that takes an argument. miniAppArgument is passed through unchanged
     * to the global action.
     */
    public fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections =
        NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)

    /**
     * Like the functions below, it forwards to NavGraphMainDirections so these global actions can
     * be started from this destination as well.
     */
    public fun actionGlobalHelpFragment(): NavDirections =
        NavGraphMainDirections.actionGlobalHelpFragment()

    public fun actionGlobalChangePasscode(): NavDirections =
        NavGraphMainDirections.actionGlobalChangePasscode()

    public fun actionGlobalSelectPaymentMethodBottomDialog(): NavDirections =
        NavGraphMainDirections.actionGlobalSelectPaymentMethodBottomDialog()

    public fun actionGlobalGlobalKycSystemMaintenanceFragment(): NavDirections =
        NavGraphMainDirections.actionGlobalGlobalKycSystemMaintenanceFragment()

    public fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
        NavGraphMainDirections.actionGlobalGlobalMaintenanceFragment()

    public fun actionGlobalEnableLocationBottomDialog(): NavDirections =
        NavGraphMainDirections.actionGlobalEnableLocationBottomDialog()
  }
}
