package app.di

import com.dorvobex.lite.registration.RegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a RegisterViewModel. Each dependency is looked up by the constructor parameter's declared
 * type.
 */
internal object RegisterViewModelFactory : Function2<Scope, ParametersHolder, RegisterViewModel> {
    /**
     * Named arguments keep this mapping independent of the constructor's order. The holder's
     * parameters are never read.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): RegisterViewModel =
        RegisterViewModel(
            accountRepo = scope.get(),
            analyticsManager = scope.get(),
            featureManager = scope.get()
        )
}
