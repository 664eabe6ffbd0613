package app.di

import com.dorvobex.lite.manager.FeatureManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import viewmodel.FeatureViewModel

/**
 * Builds FeatureViewModel from the scope's FeatureManager.
 */
internal object FeatureViewModelFactory : Function2<Scope, ParametersHolder, FeatureViewModel> {
    /**
     * Uses the unqualified FeatureManager binding. Any injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FeatureViewModel {
        return FeatureViewModel(scope.get(FeatureManager::class, null, null))
    }
}
