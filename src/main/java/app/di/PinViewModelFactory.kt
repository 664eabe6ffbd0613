/*
 * Constructs PinViewModel from AccountRepo, PaymentRepo and AnalyticsManager, each fetched from
 * the scope by class.
 */
package app.di

import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.pin.PinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinViewModelFactory : Function2<Scope, ParametersHolder, PinViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PinViewModel {
        // Arguments are resolved and passed in the same order, account repository first and
        // analytics manager last.
        return PinViewModel(
            scope.get(AccountRepo::class, null, null),
            scope.get(PaymentRepo::class, null, null),
            scope.get(AnalyticsManager::class, null, null)
        )
    }
}
