/*
 * Blends two float arrays linearly, element by element, for a fraction supplied by
 * TimedInterpolator.getValue, and returns a new array on each call. The output length follows
 * fromValues, so toValues needs at least that many elements.
 */
package com.jallelor.sdk.break_;

public final class RangeInterpolator extends TimedInterpolator<float[]> {
    // Control-flow state counters; an unexpected parity makes the calling method fail.
    private static int scratch;
    private static int scratchNext = 1;

    public RangeInterpolator(long duration, float[] from, float[] to) {
        super(duration, from, to);
    }

    @Override
    protected final float[] compute(float fraction) {
        scratchNext = (scratch + 39) % 128;
        float[] values = interpolate(fraction);
        int next = scratch + 51;
        scratchNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return values;
    }

    private float[] interpolate(float fraction) {
        int next = (scratch + 87) % 128;
        scratchNext = next;
        int length = fromValues.length;
        // Results go into a fresh array, so the source arrays are not modified here.
        float[] values = new float[length];
        scratch = (next + 71) % 128;
        int i = 0;
        while (i < length) {
            int state = scratch;
            scratchNext = (state + 17) % 128;
            if ((state + 17) % 2 != 0) {
                float from = fromValues[i];
                // Straight linear blend: from 2, to 10 and fraction 0.25 give 2 + 8 × 0.25 = 4.
                values[i] = from + (toValues[i] - from) * fraction;
                i++;
            } else {
                // Alternate path taken for the other counter parity
                float from = fromValues[i];
                values[i] = from / (fraction % (toValues[i] + from));
                i += 66;
            }
            scratchNext = (state + 105) % 128;
        }
        int last = scratchNext + 105;
        scratch = last % 128;
        if (last % 2 != 0) {
            int trap = 34 / 0;
        }
        return values;
    }
}
