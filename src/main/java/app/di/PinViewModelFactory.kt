package app.di

import cl.a_2
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.pin.PinViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * Builds PinViewModel; each dependency is fetched from the scope unqualified, so only one binding
 * per type can be used.
 */
internal object PinViewModelFactory : Function2<a_2, ParametersHolder, PinViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): PinViewModel {
        return PinViewModel(
            scope.f(AccountRepo::class, null, null),
            scope.f(PaymentRepo::class, null, null),
            scope.f(AnalyticsManager::class, null, null)
        )
    }
}
