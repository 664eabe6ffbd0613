package app.di

import app.topup.TopupReceiptViewModel
import cl.a_2
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this builds TopupReceiptViewModel, taking PaymentRepo then AccountRepo in
 * constructor order.
 */
internal object PaymentHistoryViewModelFactory : Function2<a_2, ParametersHolder, TopupReceiptViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): TopupReceiptViewModel {
        return TopupReceiptViewModel(
            scope.f(PaymentRepo::class, null, null),
            scope.f(AccountRepo::class, null, null)
        )
    }
}
