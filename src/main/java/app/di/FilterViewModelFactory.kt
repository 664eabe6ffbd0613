/*
 * Gives Koin a FilterViewModel whose single constructor argument is fetched from the scope by its
 * parameter type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import paymenthistory.filter.FilterViewModel

internal object FilterViewModelFactory : Function2<Scope, ParametersHolder, FilterViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FilterViewModel =
        FilterViewModel(scope.get())
}
