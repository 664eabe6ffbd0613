/*
 * Turns each orientation it receives into an InvalidOptionsException that is reported to the
 * session, carrying the session's error code and naming the offending orientation in its message.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.core.exception.InvalidOptionsException
import kotlinx.coroutines.flow.FlowCollector

class SessionOrientationCollector(
    private val session: SessionController2,
) : FlowCollector<Orientation> {
    override suspend fun emit(value: Orientation) {
        session.reportError(
            InvalidOptionsException(
                session.errorCode,
                "Liveness Assurance is currently only supported in portrait orientation (currently: $value)"
            )
        )
    }
}
