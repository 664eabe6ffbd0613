package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.FeatureManager
import kotlin.jvm.functions.Function2
import moresettings.security.SecurityViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this builds SecurityViewModel.
 */
internal object WalletViewModelFactory : Function2<a_2, ParametersHolder, SecurityViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): SecurityViewModel {
        // Dependencies are resolved in this order, which differs from the constructor's argument order
        val accountRepo: AccountRepo = scope.f(AccountRepo::class, null, null)
        val paymentRepo: PaymentRepo = scope.f(PaymentRepo::class, null, null)
        val featureManager: FeatureManager = scope.f(FeatureManager::class, null, null)
        // The constructor takes paymentRepo before accountRepo, the reverse of the lookup order;
        // the named locals keep the two repositories from being swapped.
        return SecurityViewModel(
            paymentRepo,
            accountRepo,
            featureManager
        )
    }
}
