/*
 * Runs a suspending block that resolves the stored countdown event through Dispatcher and passes
 * that result, with the owner, to BlurController.handleSession. The constructor captures owner and
 * event; create copies both into a new instance bound to the given completion, and invoke builds
 * that instance and runs its body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.blur

import com.jallelor.sdk.model.Countdown
import com.jallelor.sdk.model.Dispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that resolves a countdown event and hands the result to the controller. */
internal final class SessionAction : SuspendLambda, (CoroutineScope, Continuation<Unit>) -> Any? {
    
    private final val owner: BlurController
    private final val handle: Countdown.BreakForEvent
    
    constructor(owner: BlurController, handle: Countdown.BreakForEvent, completion: Continuation<Any?>?) : 
        super(2, completion) {
        this.owner = owner
        this.handle = handle
    }
    
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SessionAction).invokeSuspend(Result.success(Unit))
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SessionAction(owner, handle, completion as Continuation<Any?>) as Continuation<Unit>
    }
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure the coroutine was started with, before any resolving.
        result.getOrThrow()
        
        val sessionResult = Dispatcher.resolve(handle)
        BlurController.handleSession(owner, sessionResult)
        
        return Unit
    }
}
