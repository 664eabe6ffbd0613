package app.di

import cl.a_2
import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.manager.LocationRequester
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import station.StationViewModel

/**
 * Builds StationViewModel from a local StationDao plus remote repositories; lookup order here
 * equals the constructor's argument order.
 */
internal object StationViewModelFactory : Function2<a_2, ParametersHolder, StationViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): StationViewModel {
        return StationViewModel(
            scope.f(StationDao::class, null, null),
            scope.f(StationRepo::class, null, null),
            scope.f(LocationRequester::class, null, null),
            scope.f(MaintenanceRepo::class, null, null)
        )
    }
}
