package com.dorvobex.lite

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The global actions of nav_graph_more, reachable from every screen of the more graph.
 */
public class NavGraphMoreDirections private constructor() {
  public companion object {
    /**
     * Can be used from any destination of the more graph. It carries no arguments.
     */
    public fun actionGlobalKycVerifiedBottomSheetDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kycVerifiedBottomSheetDialogFragment)
  }
}
