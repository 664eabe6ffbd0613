package com.dorvobex.lite.teltevel.complete

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.NavGraphMainDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.MiniAppArgument

/**
 * Navigation actions leaving the complete screen: the full receipt, refer a friend, and the global
 * mini-app action it forwards.
 */
class FuelCompleteFragmentDirections private constructor() {
    /**
     * The receipt screen's arguments. orderId is required; stationName may be null.
     */
    private data class ActionFuelCompleteFragmentToFuelReceiptFragment(
        val orderId: String,
        val stationName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_fuelCompleteFragment_to_fuelReceiptFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("orderId", this.orderId)
                // A null stationName is still put under its key, so the key is present with a null
                // value.
                result.putString("stationName", this.stationName)
                return result
            }
    }

    companion object {
        fun actionFuelCompleteFragmentToFuelReceiptFragment(orderId: String, stationName: String?): NavDirections =
            ActionFuelCompleteFragmentToFuelReceiptFragment(orderId, stationName)

        /**
         * Carries no arguments.
         */
        fun actionFuelCompleteFragmentToNavGraphReferAFriend(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fuelCompleteFragment_to_nav_graph_refer_a_friend)

        /**
         * Forwards to the main graph's global action and passes the argument through unchanged.
         */
        fun actionGlobalMiniApp(miniAppArgument: MiniAppArgument): NavDirections =
            NavGraphMainDirections.actionGlobalMiniApp(miniAppArgument)
    }
}
