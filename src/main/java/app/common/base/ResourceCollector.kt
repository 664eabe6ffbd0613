/*
 * Collects Resource items for launchAPI: each item first clears loading, then Success data goes to
 * onSuccess and a Failure error goes to onFailure, or to the view model's emitError when no
 * onFailure was given.
 */
package app.common.base

import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceCollector<T>(
    private val viewModel: BaseViewModel,
    private val onSuccess: (T) -> Unit,
    private val onFailure: ((AppError) -> Unit)?,
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        handleResource(value)
    }

    suspend fun handleResource(resource: Resource<T>) {
        viewModel.emitLoading(false)
        when (resource) {
            is Resource.Success -> onSuccess.invoke(resource.data)
            is Resource.Failure -> {
                if (onFailure == null) viewModel.emitError(resource.appError)
                else onFailure.invoke(resource.appError)
            }
        }
    }
}
