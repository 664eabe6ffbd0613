/*
 * Assembles MainActivityViewModel from seven scope lookups, first storing each dependency in a
 * local and then handing them to the constructor, so resolution order and argument order can
 * differ.
 */
package app.di

import kyc.usecase.AccountSessionService
import kyc.usecase.CancelVerificationUseCase
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.FeatureManager
import app.main.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.util.LogoutManager

internal object MainActivityViewModelFactory : Function2<Scope, ParametersHolder, MainActivityViewModel> {
    /**
     * Every lookup uses a null qualifier and null parameters, so each takes the scope's default
     * binding for its class; any lookup that fails stops the whole build.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MainActivityViewModel {
        // Dependencies are resolved in this order, which differs from the constructor's argument order
        val featureManager: FeatureManager = scope.get(FeatureManager::class, null, null)
        val sharedPreferenceManager: SharedPreferenceManager = scope.get(SharedPreferenceManager::class, null, null)
        val logoutManager: LogoutManager = scope.get(LogoutManager::class, null, null)
        val paymentRepo: PaymentRepo = scope.get(PaymentRepo::class, null, null)
        val analyticsManager: AnalyticsManager = scope.get(AnalyticsManager::class, null, null)
        val cancelVerificationUseCase: CancelVerificationUseCase = scope.get(CancelVerificationUseCase::class, null, null)
        val accountSessionService: AccountSessionService = scope.get(AccountSessionService::class, null, null)
        // The last two are swapped relative to resolution: AccountSessionService, resolved
        // seventh, is passed sixth, and CancelVerificationUseCase, resolved sixth, is passed
        // seventh.
        return MainActivityViewModel(
            featureManager,
            sharedPreferenceManager,
            logoutManager,
            paymentRepo,
            analyticsManager,
            accountSessionService,
            cancelVerificationUseCase
        )
    }
}
