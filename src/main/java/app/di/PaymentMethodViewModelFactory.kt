/*
 * Creates PaymentMethodViewModel from the scope's PaymentRepo, in the same one-dependency shape as
 * the payment history factory.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.PaymentRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import paymentmethod.PaymentMethodViewModel

internal object PaymentMethodViewModelFactory : Function2<Scope, ParametersHolder, PaymentMethodViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PaymentMethodViewModel {
        // A missing PaymentRepo definition makes the Koin lookup throw before construction.
        return PaymentMethodViewModel(
            scope.get(PaymentRepo::class, null, null)
        )
    }
}
