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
    val paymentMethods: List<PaymentMethod>? = null,
    val maintenanceState: MaintenanceState? = null,
    val isSetelWalletUsable: Boolean = false,
    val shouldShowTutorial: Boolean = false
)
