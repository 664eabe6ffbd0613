package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import paymentaccount.PaymentAccountViewModel

/**
 * Builds PaymentAccountViewModel from two scope lookups; argument order must match the
 * constructor, PaymentRepo first and AccountRepo second.
 */
internal object PaymentAccountViewModelFactory : Function2<a_2, ParametersHolder, PaymentAccountViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): PaymentAccountViewModel {
        return PaymentAccountViewModel(
            scope.f(PaymentRepo::class, null, null),
            scope.f(AccountRepo::class, null, null)
        )
    }
}
