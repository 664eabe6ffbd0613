/*
 * Reports one exception to the reporter by emitting it onto the reporter's error flow.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.model.Result3

internal class ErrorEmitter(private val reporter: FrameStreamer, private val error: Exception) {
    suspend fun emit() {
        // Wraps the exception with the app context as an error result first.
        reporter.getErrorFlow().emit(Result3.Error(UnexpectedErrorException(reporter.getAppContext(), error)))
    }
}
