package app.di

import app.topup.TopupReceiptViewModel
import org.koin.core.scope.Scope
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import org.koin.core.parameter.ParametersHolder

/**
 * Builds TopupReceiptViewModel, taking PaymentRepo then AccountRepo in constructor order.
 */
internal object TopupReceiptViewModelFactory : Function2<Scope, ParametersHolder, TopupReceiptViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TopupReceiptViewModel {
        // These arguments are positional: PaymentRepo must stay first and AccountRepo second to
        // match the constructor. The holder is ignored.
        return TopupReceiptViewModel(
            scope.get(PaymentRepo::class, null, null),
            scope.get(AccountRepo::class, null, null)
        )
    }
}
