/*
 * Holds the home screen's immutable view state for station lookup, payment methods, maintenance
 * and wallet, with defaults that mark both loads as in progress.
 */
package home

import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.stationfinder.StationFinderState

data class HomeScreenState(
    val isLoadingStation: Boolean = true,
    val isLoadingPaymentMethods: Boolean = true,
    val stationLocatorError: StationFinderState.Error? = null,
    val isPaymentMethodError: Boolean = false,
    val stationLocatorState: StationFinderState = StationFinderState.LOADING,
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val maintenanceState: MaintenanceState = MaintenanceState(),
    val isLowWalletBalance: Boolean = false,
    val canChangePaymentMethod: Boolean = false,
) {
    /**
     * True only after both loads finish; error fields do not affect it.
     */
    fun isIdle() = !isLoadingStation && !isLoadingPaymentMethods
}
