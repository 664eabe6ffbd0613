package app.di

import com.dorvobex.lite.miniapp.MiniAppViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the mini-app screen's MiniAppViewModel; its saved state handle carries the screen's
 * arguments (the page's address and title).
 */
internal object MiniAppViewModelFactory : Function2<Scope, ParametersHolder, MiniAppViewModel> {
    /**
     * The holder is ignored. The page's address and title reach the view model only through the
     * SavedStateHandle resolved from the scope.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): MiniAppViewModel =
        MiniAppViewModel(
            savedStateHandle = scope.get(),
            locationRequester = scope.get(),
            sessionManager = scope.get(),
            deviceMetadataInterceptor = scope.get(),
        )
}
