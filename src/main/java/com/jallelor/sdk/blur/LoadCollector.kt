/*
 * Handles each non-null key from a flow by logging the scope state and having the owner load that
 * key's face.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.FaceTracking.Key
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class LoadCollector(
    private val scope: CoroutineScope,
    private val owner: BlurController
) : FlowCollector<Key?> {

    override suspend fun emit(value: Key?) {
        value?.let {
            CoroutineUtils.logState(scope)
            // emit suspends until the load finishes on the main dispatcher.
            withContext(Dispatchers.Main) { LoadCoroutine(owner, it).invoke(this) }
        }
    }
}
