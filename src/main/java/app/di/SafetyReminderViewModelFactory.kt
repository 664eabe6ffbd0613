package app.di

import app.alsatro.AlsaTroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the safety reminder's AlsaTroViewModel from the account repository and the analytics
 * manager.
 */
internal object SafetyReminderViewModelFactory : Function2<Scope, ParametersHolder, AlsaTroViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AlsaTroViewModel =
        AlsaTroViewModel(
            accountRepo = scope.get(),
            analyticsManager = scope.get()
        )
}
