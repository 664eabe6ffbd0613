package com.jallelor.sdk.capture

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.constants.SessionFlows
import kotlinx.coroutines.flow.k0_2

internal object ConnectingStateFactory : () -> SessionFlows {

    override fun invoke(): SessionFlows {
        return createConnectingState()
    }

    fun createConnectingState(): SessionFlows {
        // Seeds the session flows with JalleLorState.Connecting as the starting state.
        return SessionFlows(k0_2.a(JalleLorState.Connecting))
    }

}
