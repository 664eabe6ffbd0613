/*
 * Resolves four dependencies from the Koin scope and passes them straight to a new
 * StationListViewModel on every call.
 */
package app.di

import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.manager.LocationRequester
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dranelin.StationListViewModel

/**
 * Builds StationListViewModel from a local StationDao plus remote repositories; lookup order here
 * equals the constructor's argument order.
 */
internal object StationListViewModelFactory : Function2<Scope, ParametersHolder, StationListViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StationListViewModel {
        // StationDao resolves first and MaintenanceRepo last; every lookup is unqualified, so if
        // the scope defines several bindings of one of these classes only the unnamed one is
        // picked.
        return StationListViewModel(
            scope.get(StationDao::class, null, null),
            scope.get(StationRepo::class, null, null),
            scope.get(LocationRequester::class, null, null),
            scope.get(MaintenanceRepo::class, null, null)
        )
    }
}
