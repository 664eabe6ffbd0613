/*
 * Clears the FuelProgressPollingClient instance obtained for the wrapped activity.
 */
package app.storage

import android.app.Activity
import app.polling.FuelProgressPollingClient

class ViewModelClearer(private val activity: Activity) {

    fun clearStore() {
        FuelProgressPollingClient.getInstance(activity).clear()
    }
}
