package app.di

import home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds home's HomeViewModel; each dependency is looked up by the constructor parameter's type.
 */
internal object HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {
    /**
     * Named arguments make the order of these thirteen lookups irrelevant to the constructor. A
     * missing binding for any one of them makes building the view model throw. The parameters
     * holder is never read.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): HomeViewModel =
        HomeViewModel(
            accountRepo = scope.get(),
            fuelRepo = scope.get(),
            brazeService = scope.get(),
            stationLocator = scope.get(),
            paymentRepo = scope.get(),
            telteVelValidator = scope.get(),
            maintenanceRepo = scope.get(),
            analyticsManager = scope.get(),
            loyaltyRepo = scope.get(),
            blacklistRepo = scope.get(),
            preferenceManager = scope.get(),
            featureManager = scope.get(),
            checkKycApprovedUseCase = scope.get(),
        )
}
