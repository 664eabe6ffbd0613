/*
 * Creates a LoginViewModel for Koin, filling its account repository from the scope; creation fails
 * if the scope has no matching definition.
 */
package app.di

import app.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): LoginViewModel =
        LoginViewModel(
            accountRepo = scope.get()
        )
}
