/*
 * Runs a Resource flow in viewModelScope, first emitting showLoading, then handing each item to
 * ResourceCollector, which clears loading and routes the item to onSuccess or the failure path.
 */
package app.common.base

import com.dorvobex.lite.data.dataclass.AppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.dorvobex.lite.data.dataclass.Resource

fun <T> BaseViewModel.launchAPI(
    flow: Flow<Resource<T>>,
    onSuccess: (T) -> Unit,
    onFailure: ((AppError) -> Unit)? = null,
    showLoading: Boolean = true,
) {
    viewModelScope.launch {
        emitLoading(showLoading)
        flow.collect(ResourceCollector(this@launchAPI, onSuccess, onFailure))
    }
}
