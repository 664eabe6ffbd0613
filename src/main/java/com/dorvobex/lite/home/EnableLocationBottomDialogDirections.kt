/*
 * Gives access to the main navigation graph's global actions under this dialog's name. Callers get
 * NavDirections for changing the passcode, showing maintenance or help screens, opening a mini
 * app, picking a payment method or reopening this dialog. Each function only delegates to
 * NavGraphMainDirections. The private constructor leaves the companion functions as the only entry
 * points.
 */
package com.dorvobex.lite.home

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.data.dataclass.MiniAppArgument

class EnableLocationBottomDialogDirections private constructor() {
  companion object {
    fun actionGlobalChangePasscode(): NavDirections =
        NavGraphMainDirections.actionGlobalChangePasscode()

    fun actionGlobalEnableLocationBottomDialog(): NavDirections =
        NavGraphMainDirections.actionGlobalEnableLocationBottomDialog()

    fun actionGlobalGlobalKycSystemMaintenanceFragment(): NavDirections =
        NavGraphMainDirections.actionGlobalGlobalKycSystemMaintenanceFragment()

    fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
        NavGraphMainDirections.actionGlobalGlobalMaintenanceFragment()

    fun actionGlobalHelpFragment(): NavDirections = NavGraphMainDirections.actionGlobalHelpFragment()

    /**
     * This is the one action that takes an argument. The MiniAppArgument is forwarded as given.
     */
    fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections =
        NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)

    fun actionGlobalSelectPaymentMethodBottomDialog(): NavDirections =
        NavGraphMainDirections.actionGlobalSelectPaymentMethodBottomDialog()
  }
}
