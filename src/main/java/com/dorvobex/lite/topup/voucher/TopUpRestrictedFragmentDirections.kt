/*
 * Directions for the restricted top-up screen that only forward to global actions of the main
 * graph, so from here the user can reach the mini app, passcode change, help, location prompt,
 * maintenance screens and payment-method picker.
 */
package com.dorvobex.lite.topup.voucher

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.data.dataclass.MiniAppArgument

/**
 * The private constructor means the class is used only through its companion functions.
 */
class TopUpRestrictedFragmentDirections private constructor() {
    companion object {
        /**
         * The argument is passed unchanged to the global action.
         */
        fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections = NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)


        fun actionGlobalChangePasscode(): NavDirections = NavGraphMainDirections.actionGlobalChangePasscode()


        fun actionGlobalHelpFragment(): NavDirections = NavGraphMainDirections.actionGlobalHelpFragment()


        fun actionGlobalEnableLocationBottomDialog(): NavDirections = NavGraphMainDirections.actionGlobalEnableLocationBottomDialog()


        fun actionGlobalGlobalMaintenanceFragment(): NavDirections = NavGraphMainDirections.actionGlobalGlobalMaintenanceFragment()


        fun actionGlobalGlobalKycSystemMaintenanceFragment(): NavDirections = NavGraphMainDirections.actionGlobalGlobalKycSystemMaintenanceFragment()


        fun actionGlobalSelectPaymentMethodBottomDialog(): NavDirections = NavGraphMainDirections.actionGlobalSelectPaymentMethodBottomDialog()
    }
}
