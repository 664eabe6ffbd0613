/*
 * Maps a Koin scope to a new ChangePinViewModel by resolving its two repositories by class, with
 * no qualifier and no parameters.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import moresettings.security.ChangePinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChangePinViewModel, passing AccountRepo first and PaymentRepo second.
 */
internal object ChangePinViewModelFactory : Function2<Scope, ParametersHolder, ChangePinViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ChangePinViewModel {
        // Each lookup throws through Koin if the scope holds no definition for that type, so the
        // view model is never built half-wired.
        return ChangePinViewModel(
            scope.get(AccountRepo::class, null, null),
            scope.get(PaymentRepo::class, null, null)
        )
    }
}
