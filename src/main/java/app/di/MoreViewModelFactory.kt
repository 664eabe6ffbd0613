package app.di

import app.moresettings.MoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MoreViewModel; each dependency is looked up by the constructor parameter's declared type.
 */
internal object MoreViewModelFactory : Function2<Scope, ParametersHolder, MoreViewModel> {
    /**
     * The ParametersHolder is never read. Every dependency must be registered in the scope, or
     * building the view model throws.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MoreViewModel =
        MoreViewModel(
            accountRepo = scope.get(),
            analyticsManager = scope.get(),
            getLatestVerificationUseCase = scope.get(),
            checkKycApprovedUseCase = scope.get(),
            cancelVerificationUseCase = scope.get(),
            featureManager = scope.get(),
        )
}
