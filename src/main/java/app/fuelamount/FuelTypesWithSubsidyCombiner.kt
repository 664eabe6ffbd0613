/*
 * Returns copies of the fuel types, in the same order, each carrying its matching subsidy
 * breakdown and whether it equals the selected type.
 */
package app.fuelamount

import com.dorvobex.lite.data.dataclass.FuelSubsidyBreakdown
import com.dorvobex.lite.data.dataclass.FuelType

class FuelTypesWithSubsidyCombiner {
    suspend operator fun invoke(
        fuelTypes: List<FuelType>,
        selectedFuelType: FuelType?,
        subsidyBreakdowns: List<FuelSubsidyBreakdown>,
    ): List<FuelType> = fuelTypes.map { fuelType ->
        fuelType.copy(
            subsidyBreakdown = subsidyBreakdowns.find {
                // The first breakdown with the same fuel type wins, and no match leaves null.
                it.typeOfFuel == fuelType.type
            },
            isSelected = selectedFuelType?.type == fuelType.type
        )
    }
}
