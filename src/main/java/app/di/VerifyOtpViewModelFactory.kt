package app.di

import app.login.VerifyOTPViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a VerifyOTPViewModel. The repository is looked up by the constructor parameter's declared
 * type.
 */
internal object VerifyOtpViewModelFactory : Function2<Scope, ParametersHolder, VerifyOTPViewModel> {
    /**
     * Anything passed through the holder is ignored. Only the account repository is resolved.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): VerifyOTPViewModel =
        VerifyOTPViewModel(
            accountRepo = scope.get()
        )
}
