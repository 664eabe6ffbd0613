package app.di

import cl.a_2
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.remote.repository.AccountRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import app.util.LogoutManager
import app.util.SessionManager
import settings.SettingsViewModel
import app.storage.WorkScheduler

/**
 * Builds SettingsViewModel from five scope lookups. If any of these types has no binding in the
 * scope, creation fails before the view model exists.
 */
internal object SettingsViewModelFactory : Function2<a_2, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(
            scope.f(SharedPreferenceManager::class, null, null),
            scope.f(SessionManager::class, null, null),
            scope.f(AccountRepo::class, null, null),
            scope.f(LogoutManager::class, null, null),
            scope.f(WorkScheduler::class, null, null)
        )
    }
}
