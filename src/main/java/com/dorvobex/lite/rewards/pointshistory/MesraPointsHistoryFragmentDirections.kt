/*
 * Builds the navigation action from the points history screen to the receipt screen. The companion
 * factory wraps one PointHistory in a private NavDirections. The action id names the receipt
 * action, and the arguments bundle is rebuilt each time it is read.
 */
package com.dorvobex.lite.rewards.pointshistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PointHistory
import java.io.Serializable

class MesraPointsHistoryFragmentDirections private constructor() {
  private data class ActionMesraPointsHistoryFragmentToMesraPointReceiptFragment(
    val pointHistory: PointHistory
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_mesraPointsHistoryFragment_to_mesraPointReceiptFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable wins over Serializable. If PointHistory
        // implements neither, reading the arguments throws, so the failure shows up during
        // navigation, not when the directions are created.
        if (Parcelable::class.java.isAssignableFrom(PointHistory::class.java)) {
          result.putParcelable("pointHistory", this.pointHistory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PointHistory::class.java)) {
          result.putSerializable("pointHistory", this.pointHistory as Serializable)
        } else {
          throw UnsupportedOperationException(PointHistory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionMesraPointsHistoryFragmentToMesraPointReceiptFragment(pointHistory: PointHistory): NavDirections = ActionMesraPointsHistoryFragmentToMesraPointReceiptFragment(pointHistory)
  }
}
