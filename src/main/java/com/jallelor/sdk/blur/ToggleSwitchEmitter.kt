/*
 * Suspend block that emits Result2.Loading into the result flow of the state holder reached
 * through BlurController.stateHolder().
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.Result2
import kotlinx.coroutines.CoroutineScope

internal class ToggleSwitchEmitter(
    private val overlay: BlurController
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        BlurController.stateHolder().resultFlow.emit(Result2.Loading)
    }
}
