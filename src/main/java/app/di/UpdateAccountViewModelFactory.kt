/*
 * Builds UpdateAccountViewModel from an AccountRepo and a SavedStateHandle, both resolved by class
 * from the scope.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.moresettings.account.UpdateAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAccountViewModelFactory : Function2<Scope, ParametersHolder, UpdateAccountViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): UpdateAccountViewModel {
        // SavedStateHandle is requested like any other dependency, so the scope must be able to
        // supply one when this runs.
        return UpdateAccountViewModel(
            scope.get(AccountRepo::class, null, null),
            scope.get(SavedStateHandle::class, null, null)
        )
    }
}
