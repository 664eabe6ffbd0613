/*
 * Exposes, for use from MiniAppFragment, the global actions of the main navigation graph; each
 * function only forwards to the same-named NavGraphMainDirections function and returns its result.
 */
package com.dorvobex.lite.miniapp

import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.data.dataclass.MiniAppArgument

/**
 * Class to help create arguments and destinations of actions from MiniAppFragment
 * safely.
 */
class MiniAppFragmentDirections private constructor() {
  companion object {
    @JvmStatic
    fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument) =
      NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)

    @JvmStatic
    fun actionGlobalGlobalMaintenanceFragment() =
      NavGraphMainDirections.actionGlobalGlobalMaintenanceFragment()

    @JvmStatic
    fun actionGlobalGlobalKycSystemMaintenanceFragment() =
      NavGraphMainDirections.actionGlobalGlobalKycSystemMaintenanceFragment()

    @JvmStatic
    fun actionGlobalHelpFragment() = NavGraphMainDirections.actionGlobalHelpFragment()

    @JvmStatic
    fun actionGlobalSelectPaymentMethodBottomDialog() =
      NavGraphMainDirections.actionGlobalSelectPaymentMethodBottomDialog()

    @JvmStatic
    fun actionGlobalEnableLocationBottomDialog() =
      NavGraphMainDirections.actionGlobalEnableLocationBottomDialog()

    @JvmStatic
    fun actionGlobalChangePasscode() =
      NavGraphMainDirections.actionGlobalChangePasscode()
  }
}
