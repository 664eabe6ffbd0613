/*
 * Creates a TransactionDetailViewModel for Koin by fetching its loyalty repository from the scope,
 * inferring the type to look up from the constructor parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pointshistory.TransactionDetailViewModel

internal object TransactionDetailViewModelFactory : Function2<Scope, ParametersHolder, TransactionDetailViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): TransactionDetailViewModel =
        TransactionDetailViewModel(
            loyaltyRepo = scope.get()
        )
}
