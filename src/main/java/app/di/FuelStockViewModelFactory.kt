package app.di

import fuelstock.FuelStockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the pump selection's FuelStockViewModel from the fuel and station repositories.
 */
internal object FuelStockViewModelFactory : Function2<Scope, ParametersHolder, FuelStockViewModel> {
    /**
     * Named arguments bind repo and stationRepo by parameter, so their order here does not matter.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): FuelStockViewModel =
        FuelStockViewModel(
            repo = scope.get(),
            stationRepo = scope.get()
        )
}
