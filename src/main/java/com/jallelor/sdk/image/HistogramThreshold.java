/*
 * Builds a 256-bucket histogram of the blue channel of a bitmap once, in the constructor, and
 * answers threshold queries against it. threshold walks the buckets from low to high and adds up
 * their counts until the sum passes the requested share of all pixels. The histogram and pixel
 * count do not change after construction, so repeated queries read the same data, while the static
 * scramble fields are rewritten on every call.
 */
package com.jallelor.sdk.image;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class HistogramThreshold {
    // Opaque state mixed by the arithmetic around each call
    private static int scrambleKey;
    private static int scrambleState = 1;
    /**
     * The index is the blue level from 0 to 255, and the value is the number of pixels at that
     * level.
     */
    private final int[] histogram = new int[256];
    /**
     * Total pixels read, used as the base for the share in threshold.
     */
    private final int pixelCount;

    // Counts the pixels of each blue level
    public HistogramThreshold(Bitmap bitmap) {
        int total = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[total];
        // Reads every pixel into one array in row order, with the bitmap width as stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int index = 0; index < total; index++) {
            int pixel = pixels[index];
            int[] histogram = this.histogram;
            int blue = Color.blue(pixel);
            int count = histogram[blue];
            // This expression equals count + 1: count ^ 1 plus twice the low bit.
            histogram[blue] = (count & ~1 | ~count & 1) + ((count & 1) << 1);
        }
        this.pixelCount = total;
    }

    // Returns the first blue level at which the running pixel count passes the given share, or -1
    public final int threshold(double d) {
        int state = scrambleState;
        // next reduces to scrambleState + 0x61, so the even branch below is taken when
        // scrambleState is odd.
        int next = ((state ^ 0x61 | state & 0x61) << 1) - ~-(state & ~0x61 | ~state & 0x61) - 1;
        scrambleKey = next % 128;
        int limit;
        int level;
        int cumulative;
        if (next % 2 == 0) {
            // The share is truncated toward zero: 99 pixels with d = 0.5 give 49.5, so limit is
            // 49.
            limit = (int) (pixelCount * d);
            level = 0;
            cumulative = 0;
        } else {
            // In this branch the limit is the pixel count minus d, and counting starts at level 1
            // with one pixel already counted.
            limit = (int) (pixelCount - d);
            level = 1;
            cumulative = 1;
        }
        int common = state & 0x2f;
        int mixed = state ^ 0x2f | common;
        int sum = (common ^ mixed) + ((mixed & common) << 1);
        scrambleKey = sum % 128;
        int parity = sum % 2;
        while (true) {
            int[] histogram = this.histogram;
            if (level >= histogram.length) {
                break;
            }
            int loopState = scrambleState;
            int loopCommon = loopState & 0x39;
            int loopMixed = -(-(loopState ^ 0x39 | loopCommon));
            int loopSum = (loopCommon ^ loopMixed) + ((loopCommon & loopMixed) << 1);
            scrambleKey = loopSum % 128;
            int loopParity = loopSum % 2;
            // These steps reduce to cumulative += histogram[level]: the carry and borrow terms add
            // up to cumulative + bucket.
            int bucket = -(-histogram[level]);
            int shared = cumulative & bucket;
            int carry = (cumulative ^ bucket | shared) << 1;
            int borrow = -((bucket | cumulative) & ~shared);
            cumulative = (carry ^ borrow) + ((borrow & carry) << 1);
            // The comparison is strict: 100 pixels with d = 0.5 give limit 50, and buckets 30, 15,
            // 10 give sums 30, 45, 55, so level 2 is returned. A negative d returns level 0 at
            // once.
            if (cumulative > limit) {
                int doubled = (loopState ^ 0x21 | loopState & 0x21) << 1;
                int negated = -(loopState & ~0x21 | ~loopState & 0x21);
                int exitSum = (doubled ^ negated) + ((doubled & negated) << 1);
                int exitKey = exitSum % 128;
                scrambleKey = exitKey;
                int exitParity = exitSum % 2;
                int orMask = exitKey | 0x6f;
                int shifted = orMask << 1;
                int difference = -(~(exitKey & 0x6f) & orMask);
                int finalSum = (shifted ^ difference) + ((difference & shifted) << 1);
                scrambleState = finalSum % 128;
                if (finalSum % 2 == 0) {
                    int trap = 46 / 0;
                }
                return level;
            }
            // These three lines advance level by exactly one.
            int doubledLevel = (level | 1) << 1;
            int negatedLevel = -(~level & 1 | level & ~1);
            level = ((doubledLevel | negatedLevel) << 1) - (negatedLevel ^ doubledLevel);
            int stepSum = (loopState & 0x3f) + (loopState | 0x3f);
            scrambleKey = stepSum % 128;
            int stepParity = stepSum % 2;
        }
        // With the first branch this point is reached when no running sum passes the limit, for
        // example when d is 1 or more or the bitmap has no pixels.
        int endState = scrambleState;
        int endSum = (endState ^ 0x56) + ((endState & 0x56) << 1) - 0 - 1;
        scrambleKey = endSum % 128;
        if (endSum % 2 != 0) {
            throw null;
        }
        return -1;
    }
}
