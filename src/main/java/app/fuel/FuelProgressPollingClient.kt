package app.fuel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dorvobex.lite.data.local.database.CurrentFuelOrder
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.responses.FuelOrderResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Follows a fuel order while the pump runs: the order is fetched again every
 * [POLL_INTERVAL_MILLIS] and each response is handed to the caller, until [stopPolling] is called
 * or the view model that started it is cleared. One order is followed at a time.
 */
class FuelProgressPollingClient(private val fuelRepo: FuelRepo) {

    private var pollingJob: Job? = null

    /**
     * Starting again stops the order followed before. A failed fetch is logged and the next one
     * tries again after the same wait.
     */
    fun startPolling(viewModel: ViewModel, order: CurrentFuelOrder, onResponse: (FuelOrderResponse) -> Unit) {
        // Cancelling first keeps two loops from fetching and reporting at the same time.
        stopPolling()
        // The loop runs in the view model's scope, so clearing the view model cancels it even
        // without stopPolling.
        pollingJob = viewModel.viewModelScope.launch {
            while (isActive) {
                try {
                    onResponse(fuelRepo.getOrderSuspend(order.orderId))
                } catch (e: CancellationException) {
                    // This is rethrown so that a cancellation ends the loop at once instead of
                    // being logged as a failed fetch.
                    throw e
                } catch (e: Exception) {
                    Logger.log("Polling order %s failed: %s", order.orderId, e.message)
                }
                // The first fetch is immediate. Later fetches start 3 s plus the previous fetch's
                // duration apart.
                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    private companion object {
        const val POLL_INTERVAL_MILLIS = 3_000L
    }
}
