/*
 * Animates a float array between two fixed arrays by building a RangeInterpolator for each run and
 * reading its current output. The constructor sets up an end-to-start interpolator without
 * starting it, so getValues returns the end array until advance or restart calls start. setElapsed
 * stores a time that advance later scales into the length of the forward run. restart always runs
 * end-to-start over the short duration.
 */
package com.jallelor.sdk.break_;

public final class ProgressAnimator {
    // Control-flow state counters; an unexpected parity makes the calling method fail.
    private static int scratch;
    private static int scratchNext = 1;
    private final float[] endValues;
    private RangeInterpolator interpolator;
    private final long longDuration;
    /**
     * -1 means no elapsed time was supplied, which makes advance fall back to longDuration.
     */
    private long mElapsed = -1L;
    private final float[] startValues;
    private final long shortDuration;

    public ProgressAnimator(float[] startValues, float[] endValues) {
        this.startValues = startValues;
        this.endValues = endValues;
        this.shortDuration = 1000;
        this.longDuration = 1200;
        // Not started here, so getValue hands back endValues itself until a run starts.
        this.interpolator = new RangeInterpolator(this.shortDuration, endValues, startValues);
    }

    public final void setElapsed(long elapsed) {
        int state = scratch + 13;
        int next = state % 128;
        scratchNext = next;
        this.mElapsed = elapsed;
        if (state % 2 == 0) {
            throw null;
        }
        int after = next + 61;
        scratch = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    public final void advance() {
        int state = scratchNext + 123;
        scratch = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        long elapsed = this.mElapsed;
        if (elapsed != -1L) {
            // The forward run lasts 15/80 of the stored time, using integer division: 800 ms gives
            // 150 ms.
            this.interpolator = new RangeInterpolator(elapsed * 15L / 80L, this.startValues, this.endValues);
            scratch = (scratchNext + 1) % 128;
        } else {
            this.interpolator = new RangeInterpolator(this.longDuration, this.startValues, this.endValues);
            scratchNext = (scratch + 19) % 128;
        }
        this.interpolator.start();
        int next = scratch + 107;
        scratchNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final void restart() {
        // This is the reverse run, from endValues back to startValues.
        this.interpolator = new RangeInterpolator(this.shortDuration, this.endValues, this.startValues);
        this.interpolator.start();
        scratch = (scratchNext + 13) % 128;
    }

    public final float[] getValues() {
        scratch = (scratchNext + 15) % 128;
        // Reads whichever interpolator the constructor, advance or restart installed last.
        float[] values = this.interpolator.getValue();
        int next = scratchNext + 61;
        scratch = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return values;
    }
}
