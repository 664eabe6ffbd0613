package com.jallelor.sdk.constants

// Forwards the given state to the matching flow handler; a null or unhandled state does nothing.
private class ResultStateHandler(
    private val state: SessionFlow.ResultState?,
    private val flow: SessionFlow,
) {
    /**
     * Suspends until the matched handler returns, so a caller looping over states handles them one
     * at a time, in order.
     */
    suspend fun run() {
        // The else branch covers both null and any state subtype not listed here.
        when (state) {
            is SessionFlow.ResultState.IfOutcome -> flow.handleBreak(state.breakEvent())
            is SessionFlow.ResultState.NewOutcome -> flow.handleFrame(state.frame())
            is SessionFlow.ResultState.SessionStateAudio -> flow.playAudio(state.audioFrame())
            is SessionFlow.ResultState.DoOutcome -> flow.handleEvent(state.event())
            is SessionFlow.ResultState.StopOutcome -> flow.stop()
            else -> Unit
        }
    }
}
