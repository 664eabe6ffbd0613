package app.di

import app.fuelamount.FuelAmountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FuelAmountViewModel, which the fuelling screens share through their navigation graph.
 */
internal object FuelAmountViewModelFactory : Function2<Scope, ParametersHolder, FuelAmountViewModel> {
    /**
     * Named arguments keep each dependency in its slot whatever the order here. All seven lookups
     * are unqualified, and holder is ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): FuelAmountViewModel =
        FuelAmountViewModel(
            fuelRepo = scope.get(),
            paymentRepo = scope.get(),
            accountRepo = scope.get(),
            blacklistRepo = scope.get(),
            sharedPreferenceManager = scope.get(),
            featureManager = scope.get(),
            analyticsManager = scope.get()
        )
}
