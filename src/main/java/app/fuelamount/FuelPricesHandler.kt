/*
 * Turns a fuel prices response into the view model's available fuel types by converting each price
 * entry and keeping only those whose apiKey is in apiKeys.
 */
package app.fuelamount

import androidx.lifecycle.viewModelScope
import com.dorvobex.lite.data.dataclass.toFuelType
import com.dorvobex.lite.data.remote.responses.FuelPricesResponse
import kotlinx.coroutines.launch

class FuelPricesHandler(
    private val vm: FuelAmountViewModel,
    private val apiKeys: List<String>,
) : (FuelPricesResponse) -> Unit {
    override fun invoke(fuelTypes: FuelPricesResponse) {
        vm.viewModelScope.launch {
            // Order follows the response, and duplicate entries are kept.
            vm.availableFuelTypesState.value = fuelTypes.prices
                .map { it.fuelType.toFuelType() }
                .filter { apiKeys.contains(it.apiKey) }
        }
    }
}
