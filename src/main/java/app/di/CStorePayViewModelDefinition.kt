/*
 * Builds a CStoreViewModel for Koin by fetching all nine collaborators from the scope, each
 * scope.get() looking up the type of the constructor parameter it fills.
 */
package app.di

import com.dorvobex.lite.cstore.pay.CStoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 over Scope and ParametersHolder, this object fits where Koin expects a definition
 * lambda.
 */
internal object CStorePayViewModelDefinition : Function2<Scope, ParametersHolder, CStoreViewModel> {

    // Dependencies are resolved in the order listed here, not in constructor order.
    override fun invoke(scope: Scope, holder: ParametersHolder): CStoreViewModel =
        CStoreViewModel(
            paymentRepo = scope.get(),
            otacRepo = scope.get(),
            accountRepo = scope.get(),
            stationRepo = scope.get(),
            storePubsub = scope.get(),
            storeRepo = scope.get(),
            featureManager = scope.get(),
            blacklistRepo = scope.get(),
            analyticsManager = scope.get(),
        )

}
