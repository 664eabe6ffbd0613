/*
 * Groups sensor readings into time-bucketed samples and keeps a bounded history of them.
 * applyTiming sets the period and window and clears the buffers under the mutex. It then launches
 * one coroutine that collects sensorFlow through SampleCollector into recordSample. recordSample
 * keeps the last reading and a count per sensor type until the period elapses, then seals them
 * into a SensorSample. fetchSamples hands out and removes history up to the newest sample older
 * than a given time. The mutex guards pending, counts and samples between the collector and fetch
 * callers.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.SampleSource
import com.jallelor.sdk.model.Sensor
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.logTag
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.flow.v_2
import kotlinx.coroutines.flow.z_2
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class SensorSampler(
    private val sensor: Sensor,
    private val sensorFlow: z_2<SensorReading>,
    private val periodFlow: v_2<Long>,
    scope: i0_2 = c1_2.a()
) : BaseCoroutineScope(scope), SampleSource {

    private var job: Job? = null

    private var sampleIndex = 0
    private var sampleLimit: Int? = null
    private var samplePeriod: Long = 0
    private var lastSampleTime: Long = 0
    private var startTime: Long = 0
    private var windowSize: Int = 5

    private var pending = mutableMapOf<Int, SensorReading>()
    private var counts = mutableMapOf<Int, Int>()
    private val mutex = Mutex()
    private val samples = mutableListOf<SensorSample>()

    internal suspend fun recordSample(sample: SensorReading) {
        // Readings are dropped until applyTiming sets a nonzero period.
        if (samplePeriod == 0L) return

        mutex.lock()
        try {
            // Close the current sample once the sampling period has elapsed
            if (lastSampleTime != 0L && sample.timestamp() - lastSampleTime > samplePeriod) {
                // With period 100, a first reading at 1000 opens the bucket, a reading at 1100
                // stays in it, and one at 1101 seals it.
                sampleIndex += 1
                val complete = SensorSample(
                    sampleIndex,
                    lastSampleTime,
                    startTime,
                    pending.toMap(),
                    counts.toMap()
                )
                logTag(this)
                "SensorSampling: Sample = " + complete
                counts = mutableMapOf()
                samples += complete
                // History is capped at window*10 as set by applyTiming, dropping the oldest sample
                // once per sealed bucket.
                if (samples.size > (sampleLimit ?: 0)) {
                    samples.removeAt(0)
                }
                pending = mutableMapOf()
                // Zero makes the check below take the current reading as the new bucket's first
                // timestamp.
                lastSampleTime = 0
            }
            if (lastSampleTime == 0L) {
                lastSampleTime = sample.timestamp()
            }
            // startTime ends up as the newest reading's timestamp, and pending keeps only the last
            // reading of each sensor type.
            startTime = sample.timestamp()
            pending[sample.sensorType()] = sample
            counts[sample.sensorType()] = (counts[sample.sensorType()] ?: 0) + 1

        } finally {
            mutex.unlock()
        }
    }

    override suspend fun fetchSamples(since: Long): List<SensorSample> {
        mutex.lock()
        try {
            val idx = samples.indexOfLast { it.sampleTime() < since }
            // No sample is older than since, so history is left untouched.
            if (idx == -1) {
                return listOf()
            }
            // Up to windowSize samples before the match, plus the match; everything up to it is dropped
            val pre = samples.subList(max(0, idx - windowSize), idx + 1).toList()
            repeat(idx+1) { samples.removeAt(0) }
            return pre
        } finally {
            mutex.unlock()
        }
    }

    override fun applyTiming(period: Long, window: Int) {
        logTag(this)
        samplePeriod = period
        periodFlow.e(period*500)
        windowSize = window
        sampleLimit = window*10
        // Cancelling first leaves a single collector feeding recordSample.
        job?.cancel()
        job = launch {
            // The buffers are cleared inside the new coroutine, under the lock, before collection
            // starts.
            mutex.lock()
            try {
                pending.clear()
                samples.clear()
            } finally {
                mutex.unlock()
            }
            sensorFlow.collect(SampleCollector(this@SensorSampler))
        }
    }

    override fun doStop() {
        logTag(this)
        sensor.stop()
        super.doStop()
    }

}
