/*
 * Runs loop inside coroutineScope, so this call returns only after loop and any coroutines
 * launched in that scope finish.
 */
package com.jallelor.sdk.blur

import kotlinx.coroutines.coroutineScope

internal suspend fun BlurController.loopCoroutine() = coroutineScope {
    loop()
}
