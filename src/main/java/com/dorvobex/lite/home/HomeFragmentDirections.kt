/*
 * Builds the navigation requests the home screen hands to a NavController. Each companion function
 * returns a NavDirections that carries an action id. Argument-free actions use
 * ActionOnlyNavDirections. The KYC status and nearest-station actions use private data classes
 * whose arguments getter packs their fields into a Bundle. The actionGlobal functions forward to
 * NavGraphMainDirections, so the shared global actions can also be started from this screen. The
 * private constructor leaves the companion as the only entry point.
 */
package com.dorvobex.lite.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.KycVerificationStatus
import com.dorvobex.lite.data.dataclass.MiniAppArgument
import com.dorvobex.lite.data.local.database.Station
import java.io.Serializable

public class HomeFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built from equal source, rejectCode and kycStatus values
   * compare equal and hash alike.
   */
  private data class ActionHomeFragmentToKycStatusFragment(
    public val source: String?,
    public val rejectCode: String?,
    public val kycStatus: KycVerificationStatus,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_kycStatusFragment

    /**
     * A custom getter with no backing field, so every read of arguments builds and fills a new
     * Bundle from the current field values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts null, so a null source or rejectCode is still stored under its key
        // with a null value.
        result.putString("source", this.source)
        result.putString("rejectCode", this.rejectCode)
        // The test runs on the class object, not the value, so every call takes the same branch.
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. A Kotlin enum falls into the Serializable branch, since Java enums implement
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(KycVerificationStatus::class.java)) {
          result.putParcelable("kycStatus", this.kycStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KycVerificationStatus::class.java)) {
          result.putSerializable("kycStatus", this.kycStatus as Serializable)
        } else {
          // Thrown only when arguments is read, typically inside navigate, not when the direction
          // object is created.
          throw UnsupportedOperationException(KycVerificationStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The key "station" written here must match the key that
   * NearestStationBottomDialogArgs.fromBundle and fromSavedStateHandle look up.
   */
  private data class ActionHomeFragmentToNearestStationBottomDialog(
    public val station: Station,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_nearestStationBottomDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Station::class.java)) {
          result.putParcelable("station", this.station as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Station::class.java)) {
          result.putSerializable("station", this.station as Serializable)
        } else {
          throw UnsupportedOperationException(Station::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionHomeFragmentToTopUpRestrictedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_topUpRestrictedFragment)

    /**
     * The nullable parameters may be passed as null; kycStatus may not.
     */
    public fun actionHomeFragmentToKycStatusFragment(
      source: String?,
      rejectCode: String?,
      kycStatus: KycVerificationStatus,
    ): NavDirections = ActionHomeFragmentToKycStatusFragment(source, rejectCode, kycStatus)

    public fun actionHomeFragmentToNearbyStationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nearbyStationsFragment)

    public fun actionHomeFragmentToNearestStationBottomDialog(station: Station): NavDirections =
        ActionHomeFragmentToNearestStationBottomDialog(station)

    public fun actionHomeFragmentToNavGraphTopup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_topup)

    public fun actionHomeFragmentToNavGraphPaymentHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_payment_history)

    public fun actionHomeFragmentToNavGraphMore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_more)

    public fun actionHomeFragmentToNavGraphCstore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_cstore)

    public fun actionHomeFragmentToNavGraphReferAFriend(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_refer_a_friend)

    public fun actionHomeFragmentToNavGraphRewards(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_rewards)

    public fun actionHomeFragmentToNavGraphFueling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_fueling)

    public fun actionHomeFragmentToNavGraphInbox(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_inbox)

    /**
     * Forwards unchanged to the graph-wide action, so the resulting direction is the same as one
     * built from NavGraphMainDirections directly.
     */
    public fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections =
        NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)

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
