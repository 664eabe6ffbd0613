/*
 * Takes camera frames one call at a time, keeps a per-step call counter and pushes accepted frames
 * as FrameSnapshot objects onto an internal shared flow. When the cooldown step's deadline has
 * passed, it returns END_FACE_PATH to the caller. A coroutine started on the first call collects
 * that flow. Frames whose sequence number is 1 go to processFrame, which publishes the previous
 * best frame to frameFlow and opens a new Attempt. Later frames go to evaluate, which keeps the
 * higher-scoring frame. A SegmentTimeline records timing and frame-index pairs, and a FrameResult
 * reaches the listener when a segment completes.
 */
package com.jallelor.sdk.constants

import android.graphics.Bitmap
import android.graphics.RectF
import com.jallelor.sdk.animation.AnimationState
import com.jallelor.sdk.boolean_state.FrameResult
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.model.CaptureSession
import com.jallelor.sdk.preview.ResultListener
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.BitmapUtils
import com.jallelor.sdk.utils.CoroutineUtils
import com.jallelor.sdk.utils.FrameScorer
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class FaceCaptureSession(
    private val frameFlow: MutableSharedFlow<FrameSnapshot>,
    private val listener: ResultListener
) : BaseCoroutineScope(),
    CaptureSession {
    /**
     * Step number seen on the previous call; starting at 0 means a first call with step 0 is not a
     * step change.
     */
    private var currentStep: Int = 0
    private var index: Int = -1
    private var targetFrames: Int = 10
    /**
     * Counts calls within the current step: incremented on every call and reset to 1 on a step
     * change.
     */
    private var pending: Int = 1
    /**
     * Score of the most recent mirrored frame seen by processFrame, reported in FrameResult.
     */
    private var score: Double = 0.0
    private val progress: AtomicInteger = AtomicInteger(0)
    private var attempt: Attempt? = null
    private var job: Job? = null
    /**
     * System.nanoTime() value after which the cooldown step may end; set only when a step change
     * enters cooldown with inputBitmaps true.
     */
    private var deadline: Long = 0
    private var startTime: Long = 0
    private var frameChannel: MutableSharedFlow<FrameSnapshot>? = null
    /**
     * Sequence number of the last emitted snapshot, -1 before any emit.
     */
    private val status: AtomicInteger = AtomicInteger(-1)
    private val tracker = SegmentTimeline()
    private val scorer = FrameScorer()
    private var frameCount: Int = 0

    // Best frame of the current step; its score is computed lazily on first access.
    inner class Attempt
    internal constructor(val frame: FrameSnapshot) {
        // Null until the score is first read or set; evaluate sets it so an already computed score
        // is not recomputed.
        private var cachedScore: Double? = null
        var score: Double
            get () = cachedScore ?: run {
                val result = computeScore(frame)
                cachedScore = result
                result
            }
            set (value) { cachedScore = value }
    }

    /**
     * Scores the face region when a face feature is present, otherwise the whole bitmap. Box edges
     * are truncated, e.g. left 10.7 and right 110.2 give x 10 and width 99; a null crop raises
     * IllegalStateException.
     */
    private fun computeScore(frame: FrameSnapshot): Double {
        val cropRect = frame.faceFeature?.let {
            val rect = it.boundingBox
            val cropX = rect.left.toInt()
            val cropY = rect.top.toInt()
            val cropW = (rect.right - rect.left).toInt()
            val cropH = (rect.bottom - rect.top).toInt()
            BitmapUtils.cropBitmap(frame.bitmap, cropX, cropY, cropW, cropH)
                ?: throw IllegalStateException("Bitmap can not be null")
        }
        val bitmap = cropRect ?: frame.bitmap
        return scorer.computeScore(bitmap)
    }

    override fun startCapture(
        cameraFrame: CameraFrame,
        originalBitmap: Bitmap,
        faceFeature: FaceFeature?,
        eyePositions: RectF,
        animState: AnimationState,
        stepCount: Int,
        frameCount: Int,
        timeoutMs: Int,
        inputBitmaps: Boolean,
        cooldownMs: Int
    ): AnimationState {
        val currentFrames = frameCount

        // The flow's replay size is frameCount times timeoutMs, since those values are passed as
        // startCollecting's step count and multiplier.
        if (this.frameChannel == null) {
            this.startCollecting(currentFrames, timeoutMs, inputBitmaps)
        }

        this.frameCount++
        this.pending++
        this.targetFrames = currentFrames

        val hasStepChanged = stepCount != this.currentStep
        // The step equal to frameCount is the cooldown step.
        val inCooldownPhase = stepCount == currentFrames

        // Outside cooldown the step stops emitting after timeoutMs calls: with timeoutMs 3, calls
        // 1 to 3 are emitted and from the fourth on nothing is.
        val shouldAdvance = if (inCooldownPhase) {
            this.deadline < System.nanoTime()
        } else {
            this.pending > timeoutMs
        }

        return if (hasStepChanged) {
            tracker.markStartTime()
            this.currentStep = stepCount
            CoroutineUtils.tagOf(this)
            // Reset after the increment above so the step's first snapshot carries 1, which the
            // collector treats as the start of a new attempt.
            this.pending = 1

            if (inCooldownPhase && inputBitmaps) {
                CoroutineUtils.tagOf(this)
                // A cooldownMs of 500 puts the deadline 500,000,000 ns ahead.
                this.deadline = System.nanoTime() + cooldownMs * 1000000L
            }

            this.emitFrame(
                FrameSnapshot(
                    cameraFrame, originalBitmap, faceFeature, eyePositions,
                    animState, stepCount, inCooldownPhase, this.pending
                )
            )
            animState
        } else {
            if (shouldAdvance) {
                CoroutineUtils.tagOf(this)
                if (inCooldownPhase) {
                    // Each call after the cooldown deadline emits a snapshot flagged as cooldown
                    // with counter 1 and returns END_FACE_PATH.
                    this.startTime = System.nanoTime()
                    this.emitFrame(
                        FrameSnapshot(
                            cameraFrame, originalBitmap, faceFeature, eyePositions,
                            animState, stepCount, true, 1
                        )
                    )
                    AnimationState.END_FACE_PATH
                } else {
                    // Past the call limit outside cooldown the frame is dropped and the state is
                    // returned unchanged.
                    animState
                }
            } else {
                CoroutineUtils.tagOf(this)
                tracker.markStartTime()
                this.emitFrame(
                    FrameSnapshot(
                        cameraFrame, originalBitmap, faceFeature, eyePositions,
                        animState, stepCount, inCooldownPhase, this.pending
                    )
                )
                animState
            }
        }
    }

    private fun processFrame(frame: FrameSnapshot) {
        // A mirrored frame in the held attempt marks a completed segment, so timing is updated and
        // a FrameResult reported before the attempt is published.
        val segmentCompleted = attempt != null && attempt!!.frame.isMirrored
        if (segmentCompleted) {
            CoroutineUtils.tagOf(this)
            attempt?.let { a -> a.frame.rotation.also { "FINISHED $it" } }
            tracker.updateElapsedNanos()
            reportElapsed()
            emitProgress()
        }

        if (frame.isMirrored) {
            this.score = computeScore(frame)
        }

        attempt?.let { a ->
            CoroutineUtils.tagOf(this)
            a.frame.rotation
            a.frame.index
            this.frameFlow.tryEmit(a.frame)
        }
        // Otherwise a new segment opens with this frame as its first candidate.
        if (!segmentCompleted) {
            tracker.addSegment()
            attempt = Attempt(frame)
            return
        }
        // Cancelling the job from inside its own collect stops all further frame processing.
        attempt = null
        job?.cancel()
        job = null
    }

    /**
     * The tracker receives the index of the attempt held before any replacement.
     */
    private fun evaluate(frame: FrameSnapshot) {
        attempt?.let { a ->
            val newScore = computeScore(frame)
            val currentScore = a.score
            CoroutineUtils.tagOf(this)
            frame.rotation; frame.index
            if (newScore > currentScore) {
                attempt = Attempt(frame)
                attempt!!.score = newScore
            }
            tracker.dispatchPairToSegment(a.frame.index, frame.index)
        }
    }

    /**
     * Records the sequence number, offers the snapshot without suspending, then forwards current
     * progress to the tracker.
     */
    private fun emitFrame(frame: FrameSnapshot) {
        this.status.set(frame.sequenceNumber)
        this.frameChannel?.tryEmit(frame)
        tracker.forwardToSegment(this.progress.get())
    }

    private fun emitProgress() {
        // first() throws if the tracker holds no segment.
        val segment = tracker.segments.first()
        val attemptScore = attempt?.score ?: 0.0
        listener.onResult(
            FrameResult(
                segment.rangeEnd, segment.rangeStart, segment.peak,
                this.progress.get(), this.score, attemptScore
            )
        )
    }

    private fun reportElapsed() {
        for (s in tracker.segments) {
            s.rangeStart; s.rangeEnd; s.peak
        }
        tracker.elapsedNanos / 1000000L
        CoroutineUtils.tagOf(this)
    }

    private fun startCollecting(stepCount: Int, bufferMultiplier: Int, reset: Boolean) {
        val channel = MutableSharedFlow<FrameSnapshot>(bufferMultiplier * stepCount)
        this.frameChannel = channel
        // The collector runs in this object's coroutine scope until processFrame or doStop cancels
        // it.
        this.job = launch {
            // The first frame of a step opens a new attempt; later frames compete with it.
            channel.collect { frame ->
                if (frame.sequenceNumber == 1) {
                    processFrame(frame)
                } else {
                    evaluate(frame)
                }
            }
        }
    }

    override fun doStop() {
        super.doStop()
        // frameChannel stays set, so a later startCapture will not start a new collector.
        val job2 = this.job
        job2?.cancel()
        this.job = null
    }
}
