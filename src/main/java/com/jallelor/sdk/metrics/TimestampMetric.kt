/*
 * Puts a TimedLatch's timestamp into a JSON payload under key once the latch reports done, and
 * leaves the payload unchanged otherwise. Event types default to every EventType value. write
 * casts the payload to JSONObject and delegates to putTimestamp; both methods update the companion
 * counters, which all instances share.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.boolean_state.TimedLatch
import com.jallelor.sdk.factories.EventType
import org.json.JSONObject

/**
 * latch is a public mutable field, so callers can swap the latch that later writes read.
 */
class TimestampMetric private constructor(key: String, @JvmField var latch: TimedLatch, types: Set<EventType> = EventType.values().toSet()): MessageBase(key, types) {
    override fun write(payload: Any?) {
        // Scrambled call counter; the parity branches are not reached in normal operation.
        val counter = (sequence and 31) + (sequence or 31)
        lastResult = counter % 128
        val even = counter % 2 == 0
        putTimestamp(payload as JSONObject)
        if (even) {
            throw ArithmeticException("/ by zero")
        }
        val current = lastResult
        sequence = ((current and 103) + (current or 103)) % 128
    }
    companion object { private var sequence: Int = 0
        private var lastResult: Int = 1
    }
    private fun putTimestamp(payload: JSONObject){
        val sum = (sequence and 66) + (sequence or 66)
        // With sequence 0, sum is 66, and ~66 + 132 = -67 + 132 = 65, which is odd.
        val counter = sum.inv() + ((sum and 0.inv()) shl 1)
        lastResult = counter % 128
        if (counter % 2 == 0) {
            latch.isDone
            throw NullPointerException()
        }
        if (latch.isDone) {
            val current = lastResult
            // With lastResult 65, this is (109 shl 1) - 107 - 1 = 110, which is even, so only the
            // plain put runs.
            val mixed = ((current or 45) shl 1) - (-(current xor 45)).inv() - 1
            sequence = mixed % 128
            if (mixed % 2 != 0) {
                payload.put(key, latch.timestamp)
                throw ArithmeticException("/ by zero")
            } else {
                payload.put(key, latch.timestamp)
            }
        }
        val current = lastResult
        val shared = current and 115
        val combined = -(-((current xor 115) or shared))
        sequence = ((shared and combined) + (combined or shared)) % 128
    }

}
