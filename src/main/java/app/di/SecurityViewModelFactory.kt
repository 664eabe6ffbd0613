/*
 * Builds SecurityViewModel by resolving AccountRepo, PaymentRepo and FeatureManager into locals
 * before calling the constructor.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.FeatureManager
import moresettings.security.SecurityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SecurityViewModel.
 */
internal object SecurityViewModelFactory : Function2<Scope, ParametersHolder, SecurityViewModel> {
    /**
     * All three lookups pass a null qualifier and null parameters, so each takes the scope's
     * default binding for its class.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SecurityViewModel {
        // Dependencies are resolved in this order, which differs from the constructor's argument order
        val accountRepo: AccountRepo = scope.get(AccountRepo::class, null, null)
        val paymentRepo: PaymentRepo = scope.get(PaymentRepo::class, null, null)
        val featureManager: FeatureManager = scope.get(FeatureManager::class, null, null)
        // The two repositories cross over here: PaymentRepo, resolved second, becomes the first
        // argument and AccountRepo, resolved first, the second; FeatureManager stays last.
        return SecurityViewModel(
            paymentRepo,
            accountRepo,
            featureManager
        )
    }
}
