/*
 * Requests the subsidy breakdown for one fuel type and amount, appends any result to a list that
 * several fetches share, and re-emits that list. The fetcher whose index is the last of the
 * supported fuel types then emits on subsidyErrorChannel, after either success or failure.
 */
package app.fuelamount

import androidx.lifecycle.viewModelScope
import app.common.base.launchAPI
import app.util.toFuelSubsidyBreakdown
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelSubsidyBreakdown
import com.dorvobex.lite.data.dataclass.FuelType
import kotlinx.coroutines.launch

class SubsidyBreakdownFetcher(
    private val vm: FuelAmountViewModel,
    private val amount: FuelAmount,
    private val typeEnum: FuelType.TypeEnum?,
    private val subsidyBreakdowns: MutableList<FuelSubsidyBreakdown>,
    private val index: Int,
) {
    suspend operator fun invoke() {
        // The purchase type is fixed to "amount", and typeEnum may be null.
        vm.launchAPI(
            flow = vm.fuelRepo.getSubsidyBreakdown(
                purchaseType = "amount",
                monetaryAmount = amount.amount,
                typeOfFuel = typeEnum
            ),
            onSuccess = { response ->
                vm.viewModelScope.launch {
                    // The shared list is changed in place, and the same list instance is emitted
                    // each time.
                    subsidyBreakdowns.add(response.toFuelSubsidyBreakdown())
                    vm.subsidyBreakdownsState.emit(subsidyBreakdowns)
                    // Signal once the last supported fuel type has been handled
                    if (index == vm.subsidySupportedFuelTypes.supportedFuelTypes.lastIndex) {
                        vm.subsidyErrorChannel.emit(Unit)
                    }
                }
            },
            onFailure = {
                vm.viewModelScope.launch {
                    // A failure adds nothing to the list, but the last index still signals.
                    if (index == vm.subsidySupportedFuelTypes.supportedFuelTypes.lastIndex) {
                        vm.subsidyErrorChannel.emit(Unit)
                    }
                }
            }
        )
    }
}
