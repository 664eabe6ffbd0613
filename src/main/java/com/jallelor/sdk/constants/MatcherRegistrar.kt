/*
 * Configures StartPhase by attaching one handler per start event class to its state definition
 * builder. Each handler gets that same builder so it can build its stay-in-place transition.
 * Because the object is itself a function of the builder, it can be passed where a state
 * definition block is expected.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionFlow.ResultState
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription.StartDataEvent
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription.StartEvent
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor.StartPhase
import com.tinder.StateMachine

// Registers the event handlers of the StartPhase state
internal object MatcherRegistrar : (StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>.StateDefinitionBuilder<StartPhase>) -> Unit {
    fun registerMatchers(stateBuilder: StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>.StateDefinitionBuilder<StartPhase>) {
        // Matcher.any(cls) matches any event that is an instance of cls, so subclasses of either
        // event class match too.
        val matchers = StateMachine.Matcher
        stateBuilder.on(matchers.any(StartEvent::class.java), StartEventTransition(stateBuilder))
        stateBuilder.on(matchers.any(StartDataEvent::class.java), StartDataTransition(stateBuilder))
    }

    override fun invoke(p1: StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>.StateDefinitionBuilder<StartPhase>) = registerMatchers(p1)
}
