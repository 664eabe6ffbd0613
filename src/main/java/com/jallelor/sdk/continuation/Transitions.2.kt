/*
 * Defines an internal coroutine scope that listens for aborts and receives its context, streams,
 * signing, retry, clock, assurance, frame and sample collaborators through its constructor. Its
 * one shown step turns a failed outcome into a pending outcome for the same target.
 */
package com.jallelor.sdk.continuation

import android.content.Context
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.factories.Factory
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.ByteSource
import com.jallelor.sdk.model.Clock
import com.jallelor.sdk.model.FeatureResult
import com.jallelor.sdk.model.FrameSink
import com.jallelor.sdk.model.RetryPolicy
import com.jallelor.sdk.model.SampleSource
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.model.Signer
import com.jallelor.sdk.utils.BaseCoroutineScope

import kotlinx.coroutines.c1_2
import kotlinx.coroutines.i0_2

/**
 * ctx is not stored as a property and is only handed to BaseCoroutineScope, so a caller can supply
 * its own context in place of c1_2.a().
 */
internal class Transitions(
    private val context: Context,
    private val floatConfig: SessionStreams,
    private val tag: String,
    private val featureResult: FeatureResult,
    private val byteSource: ByteSource,
    private val signer: Signer,
    private val retryPolicy: RetryPolicy,
    private val clock: Clock,
    private val assuranceProvider: AssuranceProvider,
    private val nativeBridge: FrameSink,
    private val sampleSource: SampleSource,
    private val factory: Factory,
    ctx: i0_2 = c1_2.a(),
) : AbortListener, BaseCoroutineScope(ctx) {

    // Runs the pending events first, then emits the failed outcome's target as a pending result.
    private suspend fun runCharPipeline(p0: Outcome.Failed) {
        emitNewEvents()
        // Because the calls run in sequence, this result goes out only after emitNewEvents
        // returns, and only target is carried over from the failed outcome.
        emitResult(Outcome.Pending(p0.target))
    }
}
