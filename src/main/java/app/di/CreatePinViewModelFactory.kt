package app.di

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import org.koin.core.parameter.ParametersHolder
import createpin.CreatePinViewModel
import org.koin.core.scope.Scope

/**
 * Builds CreatePinViewModel from two scope lookups; argument order must match the
 * constructor, PaymentRepo first and AccountRepo second.
 */
internal object CreatePinViewModelFactory : Function2<Scope, ParametersHolder, CreatePinViewModel> {
    /**
     * Passes PaymentRepo before AccountRepo, the reverse of ChangePinViewModel's order. Both
     * lookups use no qualifier, and the parameters holder is ignored.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CreatePinViewModel {
        return CreatePinViewModel(
            scope.get(PaymentRepo::class, null, null),
            scope.get(AccountRepo::class, null, null)
        )
    }
}
