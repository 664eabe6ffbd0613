/*
 * Fits a target rectangle to a container's aspect ratio and derives colour values from packed ARGB
 * ints. All three methods read and rewrite the plain static counters sFlag and sCursor, which have
 * no synchronisation, so the branch each call takes depends on the calls made before it.
 * computeFitRect swaps the container's width and height unless the orientation is landscape. It
 * then shrinks one target side to keep the container's height-to-width ratio and centres the
 * result using the Viewport offsets.
 */
package com.jallelor.sdk.floatmath;

import android.graphics.Color;
import android.util.Size;

import com.jallelor.sdk.bytes.Viewport;
import com.jallelor.sdk.cameray.Orientation;

public final class ImageMath {
    // Rolling state counters; some parities deliberately abort with a NullPointerException.
    private static int sFlag = 1;
    private static int sCursor;

    public static Viewport computeFitRect(Size containerSize, int targetWidth, int targetHeight, Orientation upright) {
        final int counter = sFlag + 87;
        sCursor = counter % 128;
        if (counter % 2 != 0) {
            upright.isLandscape();
            throw null;
        }
        final int originalWidth;
        final int originalHeight;
        if (upright.isLandscape()) {
            originalWidth = containerSize.getWidth();
            originalHeight = containerSize.getHeight();
            sCursor = (sFlag + 0x21) % 128;
        } else {
            originalWidth = containerSize.getHeight();
            originalHeight = containerSize.getWidth();
            sCursor = (sFlag + 0x45) % 128;
        }
        // Negative target sizes are treated as their magnitude, but Math.abs(Integer.MIN_VALUE)
        // stays negative.
        targetWidth = Math.abs(targetWidth);
        targetHeight = Math.abs(targetHeight);
        // This is floating-point division, so a zero width gives Infinity, or NaN if both sides
        // are zero, rather than an exception.
        final double aspect = (double) originalHeight / originalWidth;
        final double n = targetWidth;
        final int fittedHeight = (int) (n * aspect);
        final int scaledWidth;
        final int scaledHeight;
        // Height limits the fit when the target is no taller than the fitted height. For example,
        // aspect 0.5625 with target 1000x500 gives fittedHeight 562, so the width becomes
        // (int)(500/0.5625)=888.
        if (targetHeight <= fittedHeight) {
            scaledWidth = (int) (targetHeight / aspect);
            sFlag = (sCursor + 97) % 128;
            scaledHeight = targetHeight;
        } else {
            final int next = sCursor + 0x2F;
            sFlag = next % 128;
            scaledHeight = next % 2 == 0 ? (int) (n / aspect) : fittedHeight;
            scaledWidth = targetWidth;
        }
        // The offsets centre the fitted box inside the target: 888x500 in 1000x500 gives (56, 0).
        final Viewport viewport = new Viewport(scaledWidth, scaledHeight, (targetWidth - scaledWidth) / 2, (targetHeight - scaledHeight) / 2);
        final int last = sCursor + 0x27;
        sFlag = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return viewport;
    }

    /**
     * Returns an opaque RGB colour built from the red, green and blue channels of n. Alpha is
     * dropped.
     */
    public static int tintColor(int n) {
        final int counter = sFlag + 27;
        sCursor = counter % 128;
        final int rgb;
        if (counter % 2 == 0) {
            // Each channel is shifted by 153 modulo 255, so red 200 becomes 98.
            rgb = Color.rgb((Color.red(n) + 0x99) % 255, (Color.green(n) + 153) % 255, (Color.blue(n) + 153) % 255);
        } else {
            rgb = Color.rgb((Color.red(n) >>> 8614) * 21507, Color.green(n) + 0x2261 + 30977, (Color.blue(n) + 0xffffe251 - 1) >> 13514);
        }
        sCursor = (sFlag + 119) % 128;
        return rgb;
    }

    /**
     * Only sCursor is written here; sFlag is left unchanged.
     */
    public static float[] toNormalizedRgb(final int n) {
        final int counter = sFlag + 0x33;
        sCursor = counter % 128;
        float[] array;
        if (counter % 2 == 0) {
            // Scales each channel into 0..1, so 255 becomes 1.0 and 128 becomes about 0.502.
            array = new float[]{Color.red(n) / 255.0f, Color.green(n) / 255.0f, Color.blue(n) / 255.0f};
        } else {
            final float n2 = Color.red(n) * 255.0f;
            final float n3 = Color.green(n) % 255.0f;
            final float n4 = Color.blue(n) + 255.0f;
            array = new float[5];
            array[1] = n2;
            array[0] = n3;
            array[4] = n4;
        }
        return array;
    }
}
