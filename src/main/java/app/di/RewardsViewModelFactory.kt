/*
 * Builds RewardsViewModel from five scope lookups: two repositories, a SharedPreferenceManager, a
 * FeatureManager and a MesraPointEarningPubsub.
 */
package app.di

import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.remote.pubsub.MesraPointEarningPubsub
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.manager.FeatureManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.RewardsViewModel

internal object RewardsViewModelFactory : Function2<Scope, ParametersHolder, RewardsViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RewardsViewModel {
        // Each dependency is resolved inline in argument order, LoyaltyRepo first and
        // MesraPointEarningPubsub last, so if a later binding is missing the earlier lookups have
        // already run.
        return RewardsViewModel(
            scope.get(LoyaltyRepo::class, null, null),
            scope.get(AccountRepo::class, null, null),
            scope.get(SharedPreferenceManager::class, null, null),
            scope.get(FeatureManager::class, null, null),
            scope.get(MesraPointEarningPubsub::class, null, null)
        )
    }
}
