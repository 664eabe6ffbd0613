/*
 * Wraps one key; invoking it converts the key to a face path and has the owner load that face.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.FaceTracking.Key
import com.jallelor.sdk.model.toFacePath
import kotlinx.coroutines.CoroutineScope

internal class LoadCoroutine(
    private val owner: BlurController,
    private val request: Key
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(owner) {
            loadFace(request.toFacePath())
        }
    }
}
