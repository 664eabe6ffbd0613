package app.di

import app.payment.history.PaymentHistoryViewModel
import cl.a_2
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition for PaymentHistoryViewModel; the parameter holder is ignored, so callers cannot
 * pass runtime arguments here.
 */
internal object PaymentViewModelFactory2 : Function2<a_2, ParametersHolder, PaymentHistoryViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): PaymentHistoryViewModel {
        return PaymentHistoryViewModel(
            scope.f(PaymentRepo::class, null, null)
        )
    }
}
