package app.di

import com.dorvobex.lite.registration.promocode.PromoCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PromoCodeViewModel. The repository is looked up by the constructor parameter's declared
 * type.
 */
internal object PromoCodeViewModelFactory : Function2<Scope, ParametersHolder, PromoCodeViewModel> {
    /**
     * Only the account repository is resolved. Anything passed through the holder is ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): PromoCodeViewModel =
        PromoCodeViewModel(
            accountRepo = scope.get()
        )
}
