package app.di

import com.dorvobex.lite.teltevel.complete.FuelCompleteViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the complete screen's FuelCompleteViewModel; its saved state handle carries the screen's
 * arguments (the receipt).
 */
internal object TelteVelCompleteViewModelFactory : Function2<Scope, ParametersHolder, FuelCompleteViewModel> {
    /**
     * The receipt reaches the view model through the SavedStateHandle passed as handle. The holder
     * is ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): FuelCompleteViewModel =
        FuelCompleteViewModel(
            fuelRepo = scope.get(),
            accountRepo = scope.get(),
            paymentRepo = scope.get(),
            feedbacksRepo = scope.get(),
            analyticsManager = scope.get(),
            handle = scope.get()
        )
}
