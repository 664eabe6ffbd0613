package fuelstock

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.dataclass.Pump
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.local.database.CurrentFuelOrder
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The pumps of the current order's station, read from the server when the screen opens, and the
 * pump the user picks for the order.
 */
class FuelStockViewModel(
    private val repo: FuelRepo,
    private val stationRepo: StationRepo,
) : BaseViewModel() {

    val currentFuelOrder: Flow<CurrentFuelOrder?> = repo.getCurrentFuelOrderFlow()

    private val pumpsState = MutableStateFlow<List<Pump>>(emptyList())

    /** The station's pumps that can take an order. */
    val pumps = pumpsState.asStateFlow()

    init {
        viewModelScope.launch {
            // The order's station is read once, when the model is created. A later change of
            // station does not reload the pumps.
            val stationId = repo.getCurrentFuelOrder().station.id
            // On success, disabled pumps are dropped. On failure, the error is emitted and the
            // list keeps its last value.
            stationRepo.getStationPumps(stationId).collect { resource ->
                when (resource) {
                    is Resource.Success -> pumpsState.value = resource.data.filter { it.isEnabled }
                    is Resource.Failure -> emitError(resource.appError)
                }
            }
        }
    }

    fun setSelectedPump(pumpId: String) {
        viewModelScope.launch {
            // The pump id is stored as the order's pump number, and the order moves to
            // SELECTED_PUMP.
            repo.updateCurrentOrder(pumpNumber = pumpId, fuelOrderStatus = FuelOrderStatus.SELECTED_PUMP)
        }
    }
}
