package app.di

import app.alsatro.SafetyReminderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SafetyReminderViewModel from the account repository and the analytics manager.
 */
internal object SafetyReminderViewModelFactory : Function2<Scope, ParametersHolder, SafetyReminderViewModel> {
    /**
     * Dependencies are resolved by the constructor's parameter types. Parameters passed through
     * the holder are ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): SafetyReminderViewModel =
        SafetyReminderViewModel(
            accountRepo = scope.get(),
            analyticsManager = scope.get()
        )
}
