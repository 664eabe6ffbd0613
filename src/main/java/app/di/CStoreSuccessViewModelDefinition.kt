/*
 * Builds a CStoreSuccessViewModel for Koin, fetching each of its six constructor arguments from
 * the given scope by parameter type.
 */
package app.di

import com.dorvobex.lite.cstore.success.CStoreSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CStoreSuccessViewModelDefinition : Function2<Scope, ParametersHolder, CStoreSuccessViewModel> {

    /**
     * The savedStateHandle is fetched from the scope like the repositories, so creation fails if
     * the scope cannot supply one.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): CStoreSuccessViewModel =
        CStoreSuccessViewModel(
            savedStateHandle = scope.get(),
            loyaltyRepo = scope.get(),
            storeRepo = scope.get(),
            membershipRepo = scope.get(),
            paymentRepo = scope.get(),
            analyticsManager = scope.get()
        )

}
