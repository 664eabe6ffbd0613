/*
 * Builds a FuelReceiptViewModel on each call by pulling four repositories out of the given Koin
 * scope, resolving each by its class with no qualifier or parameters.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import fuel.receipt.FuelReceiptViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FuelReceiptViewModel. Its four repositories are resolved in constructor order, so
 * swapping two same-shaped lookups would misbind silently.
 */
internal object FuelReceiptViewModelFactory : Function2<Scope, ParametersHolder, FuelReceiptViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FuelReceiptViewModel {
        // Arguments are evaluated left to right, so FuelRepo resolves first and PaymentRepo last;
        // a missing definition for any of them aborts construction before the constructor runs.
        return FuelReceiptViewModel(
            scope.get(FuelRepo::class, null, null),
            scope.get(StationRepo::class, null, null),
            scope.get(AccountRepo::class, null, null),
            scope.get(PaymentRepo::class, null, null)
        )
    }
}
