package app.di

import account.AccountSessionService
import account.CancelVerificationUseCase
import cl.a_2
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.FeatureManager
import kotlin.jvm.functions.Function2
import app.main.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import app.util.LogoutManager

/**
 * Builds MainActivityViewModel from seven scope lookups, all with no qualifier and no parameters.
 */
internal object FeatureViewModelFactory2 : Function2<a_2, ParametersHolder, MainActivityViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): MainActivityViewModel {
        // Dependencies are resolved in this order, which differs from the constructor's argument order
        val featureManager: FeatureManager = scope.f(FeatureManager::class, null, null)
        // Lookups run one after another, so a missing binding here stops the later ones from being
        // tried.
        val sharedPreferenceManager: SharedPreferenceManager = scope.f(SharedPreferenceManager::class, null, null)
        val logoutManager: LogoutManager = scope.f(LogoutManager::class, null, null)
        val paymentRepo: PaymentRepo = scope.f(PaymentRepo::class, null, null)
        val analyticsManager: AnalyticsManager = scope.f(AnalyticsManager::class, null, null)
        // CancelVerificationUseCase is fetched before AccountSessionService, yet passed after it;
        // the named locals keep each value at its proper constructor slot.
        val cancelVerificationUseCase: CancelVerificationUseCase = scope.f(CancelVerificationUseCase::class, null, null)
        val accountSessionService: AccountSessionService = scope.f(AccountSessionService::class, null, null)
        // Arguments go in constructor order, with accountSessionService sixth and
        // cancelVerificationUseCase seventh, unlike the lookup order above.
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
