/*
 * Builds a session that always reports inactive, has a random per-instance UUID, and publishes its
 * state when constructed.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.CallbackValues
import com.jallelor.sdk.JalleLorSessionState
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.SessionInterface

import java.util.UUID

class ProovSession(
    override val token: String,
    override val state: JalleLorState
) : SessionInterface {

    override val uuid: UUID = UUID.randomUUID()

    override val isActive: Boolean = false

    init {
        // uuid and isActive are declared above init, so they are already set when this is
        // published.
        CallbackValues.getInstance().publish(JalleLorSessionState(this, state))
    }

    override fun cancel() {
        // No-op
    }
}
