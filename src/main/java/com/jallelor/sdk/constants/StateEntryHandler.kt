package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionFlow.ResultState
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor
import com.jallelor.sdk.utils.CoroutineUtils
import com.tinder.StateMachine
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Transition listener that launches [SessionLoopCoroutine] on the owner's scope for the side effect
 * of every valid transition.
 *
 * @property graphBuilder The parent graph builder, passed to [CoroutineUtils.logState].
 * @property owner [SessionFlow] whose coroutine scope runs the side effect.
 */
internal class StateEntryHandler(
    private val graphBuilder: StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>,
    private val owner: SessionFlow
) : (StateMachine.Transition<SessionStateDescriptor, SessionInputDescription, ResultState>) -> Unit {

    fun onStateEntered(transition: StateMachine.Transition<SessionStateDescriptor, SessionInputDescription, ResultState>) {
        // Non-valid transitions return before logging or launching, so nothing runs for them.
        val validTransition = transition as? StateMachine.Transition.Valid<*, *, *>
            ?: return // Invalid transitions carry no side effect
        // The side effect may be null, and the null is passed on to SessionLoopCoroutine as is.
        val resultState = validTransition.c() as ResultState?
        CoroutineUtils.logState(graphBuilder)
        // String forms are computed and discarded
        Objects.toString(validTransition.d())
        // Objects.toString tolerates a null side effect, returning the text null instead of
        // throwing.
        Objects.toString(resultState)
        // One coroutine is launched per valid transition on the owner's launchContext, so side
        // effects of quick successive transitions may run concurrently.
        owner.launch(owner.launchContext, block = SessionLoopCoroutine(resultState, owner))
    }

    override fun invoke(p1: StateMachine.Transition<SessionStateDescriptor, SessionInputDescription, ResultState>) = onStateEntered(p1)
}
