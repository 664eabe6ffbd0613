package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlin.jvm.functions.Function2
import moresettings.security.ChangePinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this builds ChangePinViewModel, passing AccountRepo first and PaymentRepo
 * second.
 */
internal object CardViewModelFactory : Function2<a_2, ParametersHolder, ChangePinViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): ChangePinViewModel {
        return ChangePinViewModel(
            scope.f(AccountRepo::class, null, null),
            scope.f(PaymentRepo::class, null, null)
        )
    }
}
