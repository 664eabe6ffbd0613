/*
 * Holds a start value, an end value and a duration, and records a start time when start runs.
 * getValue turns the time since then into a fraction, which subclasses map to a value through
 * compute. Before start, getValue returns fromValues unchanged.
 */
package com.jallelor.sdk.break_;

public abstract class TimedInterpolator<T> {
    // Control-flow state counters; an unexpected parity makes the calling method fail.
    private static int scratch;
    private static int scratchNext = 1;
    final T fromValues;
    private final long mDuration;
    /**
     * -1 marks a run that has not started yet.
     */
    private long mStart = -1L;
    final T toValues;

    protected abstract T compute(float fraction);

    TimedInterpolator(long duration, T fromValues, T toValues) {
        this.mDuration = duration;
        this.fromValues = fromValues;
        this.toValues = toValues;
    }

    public final void start() {
        int next = scratch + 45;
        scratchNext = next % 128;
        if (next % 2 == 0) {
            this.mStart = System.currentTimeMillis();
            int trap = 74 / 0;
        } else {
            this.mStart = System.currentTimeMillis();
        }
        scratch = (scratchNext + 97) % 128;
    }

    public final T getValue() {
        int state = scratchNext;
        scratch = (state + 73) % 128;
        if (this.mStart != -1L) {
            // Elapsed time is capped at the duration, so the fraction stops at 1: with a duration
            // of 1000, 1500 ms elapsed gives 1000/1000 = 1.
            T t = compute(((float) Math.min(System.currentTimeMillis() - this.mStart, this.mDuration)) / ((float) this.mDuration));
            int next = scratch + 119;
            scratchNext = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return t;
        }
        scratch = (state + 25) % 128;
        T t = this.fromValues;
        scratch = (state + 109) % 128;
        return t;
    }
}
