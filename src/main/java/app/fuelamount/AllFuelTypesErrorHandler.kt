/*
 * On any fuel type fetch error, publishes the full local fuel type list instead, filtered to those
 * whose apiKey is in apiKeys.
 */
package app.fuelamount

import androidx.lifecycle.viewModelScope
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.FuelType
import kotlinx.coroutines.launch

class AllFuelTypesErrorHandler(
    private val vm: FuelAmountViewModel,
    private val apiKeys: List<String>,
) : (AppError) -> Unit {
    /**
     * The error value itself is never inspected.
     */
    override fun invoke(error: AppError) {
        vm.viewModelScope.launch {
            vm.availableFuelTypesState.value = FuelType.getAllFuelTypes().filter {
                apiKeys.contains(it.apiKey)
            }
        }
    }
}
