/*
 * Keeps an ordered list of segments plus a timer; addSegment opens the current segment that both
 * forwarding calls feed, and markStartTime must precede updateElapsedNanos.
 */
package com.jallelor.sdk.constants

class SegmentTimeline {
    private var startNanos: Long = 0

    private var currentSegment: RangeState? = null
    private var elapsedNanos: Long = 0
    private var segments: MutableList<RangeState> = ArrayList(10)

    fun getElapsedNanos(): Long {
        return this.elapsedNanos
    }

    /**
     * Returns the live list itself, so callers see later additions.
     */
    fun getSegments(): List<RangeState> {
        return segments
    }

    fun addSegment() {
        // The new segment's limit continues from the current one, starting at 1
        val lastLimit = currentSegment?.limit ?: 0
        currentSegment = RangeState(lastLimit + 1)
        segments.add(currentSegment!!)
    }

    fun markStartTime() {
        startNanos = System.nanoTime()
    }

    fun updateElapsedNanos() {
        // If markStartTime was never called, startNanos is 0 and this yields the raw nanoTime
        // reading.
        elapsedNanos = System.nanoTime() - startNanos
    }

    fun forwardToSegment(rawSegmentValue: Int) {
        // Before the first addSegment, currentSegment is null and this call does nothing.
        currentSegment?.updatePeak(rawSegmentValue)
    }

    fun dispatchPairToSegment(rawSegmentValue: Int, peakSegmentValue: Int) {
        currentSegment?.setRange(rawSegmentValue, peakSegmentValue)
    }
}
