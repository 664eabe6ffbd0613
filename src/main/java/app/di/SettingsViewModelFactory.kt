/*
 * Creates SettingsViewModel from five collaborators resolved by class from the scope, from
 * SharedPreferenceManager through WorkScheduler.
 */
package app.di

import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.remote.repository.AccountRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.util.LogoutManager
import app.util.SessionManager
import settings.SettingsViewModel
import app.storage.WorkScheduler

internal object SettingsViewModelFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SettingsViewModel {
        // Lookups are evaluated left to right in argument order; reordering them here changes
        // which value lands in which constructor slot.
        return SettingsViewModel(
            scope.get(SharedPreferenceManager::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(AccountRepo::class, null, null),
            scope.get(LogoutManager::class, null, null),
            scope.get(WorkScheduler::class, null, null)
        )
    }
}
