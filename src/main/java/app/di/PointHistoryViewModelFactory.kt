/*
 * Creates a PointHistoryViewModel for Koin by fetching its loyalty repository from the scope by
 * the parameter's type; each call builds a new instance.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pointshistory.PointHistoryViewModel

internal object PointHistoryViewModelFactory : Function2<Scope, ParametersHolder, PointHistoryViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PointHistoryViewModel =
        PointHistoryViewModel(
            loyaltyRepo = scope.get()
        )
}
