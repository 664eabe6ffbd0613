package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import paymentmethod.PaymentMethodViewModel

/**
 * Builds PaymentMethodViewModel from PaymentRepo alone; the parameter holder is not used.
 */
internal object PaymentMethodViewModelFactory : Function2<a_2, ParametersHolder, PaymentMethodViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): PaymentMethodViewModel {
        return PaymentMethodViewModel(
            scope.f(PaymentRepo::class, null, null)
        )
    }
}
