package home

import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.stationfinder.StationFinderState

/**
 * Single snapshot rendered by the home screen. stationError duplicates stationFinderState when it
 * is an Error, so dismissing the error can clear it independently.
 */
data class HomeUiState(
    val isStationFinderLoading: Boolean = false,
    val isLoading: Boolean = false,
    val stationError: StationFinderState.Error? = null,
    val hasPaymentSyncError: Boolean = false,
    val stationFinderState: StationFinderState? = null,
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val maintenanceState: MaintenanceState = MaintenanceState(),
    val isSetelWalletUsable: Boolean = false,
    val shouldShowTutorial: Boolean = false
) {
    val stationState: StationFinderState get() = stationFinderState ?: StationFinderState.LOADING
    val isMainUiVisible: Boolean get() = isStationFinderLoading
    val hasError: Boolean get() = hasPaymentSyncError
    val systemError: StationFinderState.Error? get() = stationError

    /**
     * Set once both the station search and the payment method sync have finished.
     */
    val isRefreshed: Boolean get() = !isLoading && !isStationFinderLoading

    /**
     * shouldShowTutorial holds the change-payment-methods flag the view model collects.
     */
    val canChangePaymentMethod: Boolean get() = shouldShowTutorial

    /**
     * isSetelWalletUsable is set while the wallet in use holds no more than the low-balance amount.
     */
    val showTopUp: Boolean get() = isSetelWalletUsable
}
