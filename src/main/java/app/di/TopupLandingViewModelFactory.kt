/*
 * Maps the given scope to a new TopupLandingViewModel on each invocation.
 */
package app.di

import org.koin.core.scope.Scope
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import org.koin.core.parameter.ParametersHolder
import topup.landing.TopupLandingViewModel

/**
 * Produces TopupLandingViewModel, fed only by BlacklistRepo from the scope.
 */
internal object TopupLandingViewModelFactory : Function2<Scope, ParametersHolder, TopupLandingViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TopupLandingViewModel {
        // The unqualified BlacklistRepo lookup throws through Koin if the scope has no matching
        // definition, so the constructor is never reached without it.
        return TopupLandingViewModel(
            scope.get(BlacklistRepo::class, null, null)
        )
    }
}
