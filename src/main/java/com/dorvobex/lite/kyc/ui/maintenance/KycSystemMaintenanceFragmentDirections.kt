/*
 * Exposes the main graph's global navigation actions through this fragment's own directions class,
 * so code on that screen can build them without naming NavGraphMainDirections. The private
 * constructor leaves the companion functions as the only entry points. Each function returns the
 * NavDirections built by the matching NavGraphMainDirections function.
 */
package com.dorvobex.lite.kyc.ui.maintenance

import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.data.dataclass.MiniAppArgument

/**
 * The navigation directions for [KycSystemMaintenanceFragment].
 */
class KycSystemMaintenanceFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChangePasscode(): NavDirections {
            return NavGraphMainDirections.actionGlobalChangePasscode()
        }

        fun actionGlobalEnableLocationBottomDialog(): NavDirections {
            return NavGraphMainDirections.actionGlobalEnableLocationBottomDialog()
        }

        fun actionGlobalGlobalKycSystemMaintenanceFragment(): NavDirections {
            return NavGraphMainDirections.actionGlobalGlobalKycSystemMaintenanceFragment()
        }

        fun actionGlobalGlobalMaintenanceFragment(): NavDirections {
            return NavGraphMainDirections.actionGlobalGlobalMaintenanceFragment()
        }

        fun actionGlobalHelpFragment(): NavDirections {
            return NavGraphMainDirections.actionGlobalHelpFragment()
        }

        /**
         * The argument is passed on unchanged. This is the only action here that carries a value.
         */
        fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections {
            return NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)
        }

        fun actionGlobalSelectPaymentMethodBottomDialog(): NavDirections {
            return NavGraphMainDirections.actionGlobalSelectPaymentMethodBottomDialog()
        }
    }
}
