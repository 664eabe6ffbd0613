package app.di

import cl.a_2
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.remote.pubsub.MesraPointEarningPubsub
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.manager.FeatureManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import rewards.RewardsViewModel

/**
 * Builds RewardsViewModel from five scope lookups; the MesraPointEarningPubsub is passed last,
 * matching the constructor.
 */
internal object LoyaltyViewModelFactory : Function2<a_2, ParametersHolder, RewardsViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): RewardsViewModel {
        return RewardsViewModel(
            scope.f(LoyaltyRepo::class, null, null),
            scope.f(AccountRepo::class, null, null),
            scope.f(SharedPreferenceManager::class, null, null),
            scope.f(FeatureManager::class, null, null),
            scope.f(MesraPointEarningPubsub::class, null, null)
        )
    }
}
