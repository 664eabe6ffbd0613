package app.di

import androidx.lifecycle.SavedStateHandle
import cl.a_2
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.moresettings.account.UpdateAccountViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * SavedStateHandle is resolved from the scope rather than from the parameter holder, so the scope
 * must provide it.
 */
internal object AccountSettingsViewModelFactory : Function2<a_2, ParametersHolder, UpdateAccountViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): UpdateAccountViewModel {
        return UpdateAccountViewModel(
            scope.f(AccountRepo::class, null, null),
            scope.f(SavedStateHandle::class, null, null)
        )
    }
}
