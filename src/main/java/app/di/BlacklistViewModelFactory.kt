package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import topup.landing.TopupLandingViewModel

/**
 * Despite its name, this produces TopupLandingViewModel, fed only by BlacklistRepo from the scope.
 */
internal object BlacklistViewModelFactory : Function2<a_2, ParametersHolder, TopupLandingViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): TopupLandingViewModel {
        return TopupLandingViewModel(
            scope.f(BlacklistRepo::class, null, null)
        )
    }
}
