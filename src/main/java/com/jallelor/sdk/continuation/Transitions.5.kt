/*
 * Drives a session's lifecycle through a Tinder StateMachine built on the nested State and Event
 * types. start feeds Event.Start into it, cancel feeds a cancellation by Canceler.APP, and doStop
 * releases the frame source, state listener and streams. Coroutine failures go to
 * handleCoroutineException, which emits on the streams and publishes an error state. Most members
 * also update the shared companion counters and throw when a sum's parity says so.
 */
package com.jallelor.sdk.continuation

import android.content.Context
import com.jallelor.sdk.Canceler
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.EventTypes
import com.jallelor.sdk.model.FrameSource
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.model.StateListener
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CoroutineUtils
import com.tinder.StateMachine
import kotlin.coroutines.CoroutineContext

/**
 * context is used only to build the error on coroutine failure, and cryptoHelper is read only
 * through getEventSink.
 */
class Transitions(
    private val context: Context,
    private val frameSource: FrameSource,
    private val floatConfig: SessionStreams,
    private val cryptoHelper: AssuranceProvider,
    private val stateListener: StateListener
) : BaseCoroutineScope(), AbortListener {

    companion object {
        // Integrity counters; some members throw when a parity check on them fails.
        private var stateIndex = 0
        /**
         * Living in the companion, both counters are shared by every Transitions instance.
         */
        private var stateCounter = 1

        /**
         * Returns the instance's cryptoHelper. With stateIndex 0, check is 39, which is odd, so it
         * returns instead of throwing.
         */
        @JvmStatic
        fun getEventSink(
            transitions: Transitions
        ): AssuranceProvider {
            val index = stateIndex
            stateCounter = (index + 75) % 128
            val assuranceProvider = transitions.cryptoHelper
            val check = index + 39
            stateCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            return assuranceProvider
        }
    }

    private val stateMachine: StateMachine<State, Event, SideEffect>

    /**
     * Both branches make the Event.Start transition. From stateIndex 0, check is 91, which is odd,
     * and stateCounter ends at 111. An odd stateIndex throws after the transition.
     */
    override fun start() {
        val check = stateIndex + 91
        stateCounter = check % 128
        CoroutineUtils.logState(this)
        if (check % 2 == 0) {
            stateMachine.transition(Event.Start)
            throw NullPointerException()
        }
        stateMachine.transition(Event.Start)
        stateCounter = (stateIndex + 111) % 128
    }

    /**
     * The transition comes before the check, so a throw still leaves the machine cancelled. After
     * start from 0, stateCounter 111 gives 192, so stateIndex becomes 64 and nothing is thrown.
     */
    override fun cancel() {
        CoroutineUtils.logState(this)
        stateMachine.transition(Event.Canceled(Canceler.APP))
        val check = stateCounter + 81
        stateIndex = check % 128
        if (check % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * check has the parity of stateIndex plus 92, so it throws only after every release has run
     * and only when stateIndex is odd. From 0 it stores 92.
     */
    override fun doStop() {
        stateCounter = (stateIndex + 73) % 128
        cleanUp()
        frameSource.stop()
        stateListener.release()
        floatConfig.reset()
        val check = stateCounter + 19
        stateIndex = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Observers see the throws event first and the Error state last, after cleanUp and the base
     * handler. From stateIndex 0, check is 31, which is odd, so nothing is thrown.
     */
    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        throwable: Throwable
    ) {
        floatConfig.observeThrows().emit(EventTypes.NewEvent)
        cleanUp()
        super.handleCoroutineException(coroutineContext, throwable)
        floatConfig.observeSessionStates().emit(JalleLorState.Error(
            UnexpectedErrorException(context, throwable)))
        val check = stateIndex + 31
        stateCounter = check % 128
        if (check % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    sealed class State {
        companion object {
            private var stateIndex = 0
            private var stateCounter = 1
        }
        override fun toString() = "State [${this::class.java.simpleName}]".also {
            // This companion's stateCounter is never reassigned, so each call stores 66.
            stateIndex = (stateCounter + 65) % 128
        }

        object Initial : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            /**
             * check is 1 plus 1, which is 2 and even, so loading Initial does not throw.
             */
            init {
                val check = stateCounter + 1
                stateIndex = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }

        object Ready : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                stateIndex = (stateCounter + 85) % 128
            }
        }

        object Running : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                stateIndex = (stateCounter + 99) % 128
            }
        }

        object Cancelled : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                // check is 72, which is even, so init does not throw.
                val check = stateCounter + 71
                stateIndex = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }

        object Done : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                // check is 16, which is even, so init does not throw.
                val check = stateCounter + 15
                stateIndex = check % 128
                if (check % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
            }
        }

        object Stopped : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                stateIndex = (stateCounter + 13) % 128
            }
        }

        object Failed : State() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                stateIndex = (stateCounter + 3) % 128
            }
        }
    }

    sealed class Event {

        companion object {
            private var stateCounter = 1
            private var stateIndex = 0
        }

        override fun toString() = "Event [${this::class.java.simpleName}]".also {
            // stateCounter stays 1, so check is 58, which is even, and toString returns normally.
            val check = stateCounter + 57
            stateIndex = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        object Start : Event() {
            private var stateCounter = 1
            private var stateIndex = 0
            init {
                // check is 68, which is even, so creating Start does not throw.
                val check = stateCounter + 67
                stateIndex = check % 128
                if (check % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
            }
        }
    }
}
