/*
 * Builds PaymentHistoryViewModel around the single PaymentRepo found in the scope.
 */
package app.di

import app.payment.history.PaymentHistoryViewModel
import org.koin.core.scope.Scope
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import org.koin.core.parameter.ParametersHolder

internal object PaymentHistoryViewModelFactory : Function2<Scope, ParametersHolder, PaymentHistoryViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PaymentHistoryViewModel {
        // The unqualified lookup means only the default PaymentRepo binding is used, never a named
        // one.
        return PaymentHistoryViewModel(
            scope.get(PaymentRepo::class, null, null)
        )
    }
}
