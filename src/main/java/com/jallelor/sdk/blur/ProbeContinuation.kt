/*
 * Runs one face tracking event as a coroutine body and updates the shared controller to match.
 * Stop, reset and frame events change the debug overlay or the current request, and timeout and
 * flag events move the controller's stage. The body never suspends. invoke builds a fresh instance
 * through create and runs it straight away with a success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jallelor.sdk.blur

import android.view.View
import com.jallelor.sdk.model.FaceTracking
import com.jallelor.sdk.requests.RequestSender
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Applies a single face tracking event to the controller's stage, request and debug overlay.
internal class ProbeContinuation(
    private val probe: FaceTracking.ErrorValue,
    private val controller: BlurController,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * The incoming result is ignored. Each branch either throws
     * UninitializedPropertyAccessException when the controller's binding or request is null, or
     * completes and falls through to return Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (probe) {
            is FaceTracking.ErrorValue.StopEvent -> {
                (controller.binding() ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized"))
                    .liveDebugOverlay.visibility = View.GONE
            }
            is FaceTracking.ErrorValue.ResetEvent -> {
                (controller.currentRequest() ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized"))
                    .sendEvent(RequestSender.Status.FACE_FOUND)
            }
            is FaceTracking.ErrorValue.FrameEvent -> {
                (controller.binding() ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized"))
                    .liveDebugOverlay.apply {
                        // The overlay is shown before drawing, and only a StopEvent hides it
                        // again.
                        visibility = View.VISIBLE
                        drawInterface(probe.interfaceData())
                        drawProtected(probe.protectedData())
                        drawVolatile(probe.volatileData())
                        drawTransient(probe.transientData())
                        // The redraw comes after all four data layers are set.
                        refresh()
                    }
            }
            is FaceTracking.ErrorValue.TimeoutEvent -> {
                // A timeout only changes the stage and sends nothing to the request.
                controller.setStage(BlurController.Stage.LIVENESS_SUPPLEMENTARY_FRAME)
            }
            is FaceTracking.ErrorValue.FlagEvent -> {
                // While not stopped, scanning starts and the stage becomes LIVENESS_SCAN. Once
                // stopped, the scan ends and the stage becomes LIVENESS_FINISH, and only then is
                // COMPLETED sent.
                if (!probe.isStopped()) {
                    controller.beginScan()
                    controller.setStage(BlurController.Stage.LIVENESS_SCAN)
                } else {
                    controller.endScan()
                    controller.setStage(BlurController.Stage.LIVENESS_FINISH)
                    (controller.currentRequest() ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized"))
                        .sendEvent(RequestSender.Status.COMPLETED)
                }
            }
        }
        return Unit
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each call runs a new copy made by create, so this instance is not reused.
        return (create(p1, p2) as ProbeContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only the probe and controller are carried over, with the given completion cast
        // unchecked.
        return ProbeContinuation(probe, controller, completion as Continuation<Any?>)
    }

}
