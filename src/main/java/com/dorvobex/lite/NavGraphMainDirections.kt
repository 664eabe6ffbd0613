package com.dorvobex.lite

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.data.dataclass.MiniAppArgument
import java.io.Serializable

/**
 * The global actions of nav_graph_main, reachable from every screen of the signed-in graph.
 */
public class NavGraphMainDirections private constructor() {
  /**
   * The only global action of this graph that takes an argument. The others carry none and use
   * ActionOnlyNavDirections.
   */
  private data class ActionGlobalMiniApp(
    public val miniAppArgument: MiniAppArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_miniApp

    /**
     * A new Bundle is built on every read, so changing it does not change the action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the declared class, not on the value, so each build always takes the same
        // branch. The key "miniAppArgument" must match the argument name the destination reads.
        if (Parcelable::class.java.isAssignableFrom(MiniAppArgument::class.java)) {
          result.putParcelable("miniAppArgument", this.miniAppArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MiniAppArgument::class.java)) {
          result.putSerializable("miniAppArgument", this.miniAppArgument as Serializable)
        } else {
          // Thrown only if MiniAppArgument is neither Parcelable nor Serializable. It fails when
          // the arguments are read during navigation, not when the action is built.
          throw UnsupportedOperationException(MiniAppArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Can be used from any destination of the signed-in graph; the argument reaches the mini app
     * screen under "miniAppArgument".
     */
    public fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections =
        ActionGlobalMiniApp(miniAppArgument)

    public fun actionGlobalHelpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_helpFragment)

    public fun actionGlobalChangePasscode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_changePasscode)

    public fun actionGlobalSelectPaymentMethodBottomDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_selectPaymentMethodBottomDialog)

    public fun actionGlobalGlobalKycSystemMaintenanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_globalKycSystemMaintenanceFragment)

    public fun actionGlobalGlobalMaintenanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_globalMaintenanceFragment)

    public fun actionGlobalEnableLocationBottomDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_enableLocationBottomDialog)
  }
}
