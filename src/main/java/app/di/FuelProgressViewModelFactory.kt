package app.di

import app.fuel.FuelProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds FuelProgressViewModel, which places the order from the PIN screen and follows it on the
 * progress screen; the device id names each order request.
 */
internal object FuelProgressViewModelFactory : Function2<Scope, ParametersHolder, FuelProgressViewModel> {
    /**
     * Only deviceId uses a qualifier. Its name must match the one the deviceId value is declared
     * under, or resolution fails when the view model is built.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): FuelProgressViewModel =
        FuelProgressViewModel(
            deviceId = scope.get(named("deviceId")),
            fuelRepo = scope.get(),
            paymentRepo = scope.get(),
            fuelProgressPollingClient = scope.get(),
            sharedPreferenceManager = scope.get(),
            analyticsManager = scope.get()
        )
}
