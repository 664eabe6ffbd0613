/*
 * Offers two static helpers: one copies a rectangle of a bitmap into a new desaturated ARGB_8888
 * bitmap, and the other works out the physical screen area from the system display metrics. Both
 * methods rewrite the two static scramble fields around their work, and none of those values reach
 * the returned results.
 */
package com.jallelor.sdk.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public final class BitmapUtils {
    // Opaque state mixed by the arithmetic around each call
    private static int scrambleKey;
    private static int scrambleState = 1;

    // Copies the area starting at (offsetX, offsetY), at most maxWidth x maxHeight, into a new grayscale bitmap
    public static Bitmap cropToGrayscale(Bitmap bitmap, int offsetX, int offsetY, int maxWidth, int maxHeight) {
        // The key arithmetic runs before the bitmap is created and only sets scrambleState from
        // scrambleKey, so it does not change the crop.
        int key = scrambleKey;
        int mixed = key ^ 0x6b;
        int carry = (key & 0x6b) << 1;
        int sum = ((mixed | carry) << 1) - (carry ^ mixed);
        scrambleState = sum % 128;
        int parity = sum % 2;
        // The output size is capped by the source size but not reduced by the offset: with a
        // 100x80 source, offset (60, 5) and maxima 50x50 the result is 50x50, and only its left 40
        // columns are drawn to.
        Bitmap grayscale = Bitmap.createBitmap(Math.min(maxWidth, bitmap.getWidth()), Math.min(maxHeight, bitmap.getHeight()), Bitmap.Config.ARGB_8888);
        // If createBitmap gives null, drawing is skipped and the method falls through to a null
        // return after one more round of field updates.
        if (grayscale != null) {
            Canvas canvas = new Canvas(grayscale);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix(new float[]{0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f, 0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f, 0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
            // setSaturation(0) replaces the matrix with a full desaturation, so the red, green and
            // blue of each drawn pixel become one shared gray level while alpha passes through.
            colorMatrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Drawing at the negated offset puts source point (offsetX, offsetY) on the output
            // origin, and the canvas clips whatever lies outside the output.
            canvas.drawBitmap(bitmap, -offsetX, -offsetY, paint);
            int state = scrambleState;
            int common = state & 0x37;
            int next = ((state | 0x37) & ~common) + (common << 1);
            scrambleKey = next % 128;
            int nextParity = next % 2;
            return grayscale;
        }
        int state = scrambleKey;
        int common = state & 0x1d;
        int next = common + (state ^ 0x1d | common);
        int reduced = next % 128;
        scrambleState = reduced;
        int nextParity = next % 2;
        int flipped = reduced & ~0x7d | ~reduced & 0x7d;
        int doubled = -(-((reduced & 0x7d) << 1));
        int last = ((flipped | doubled) << 1) - (doubled ^ flipped);
        scrambleKey = last % 128;
        int lastParity = last % 2;
        return null;
    }

    // Physical screen area in square millimetres
    static double getScreenAreaMm() {
        int state = scrambleState;
        int next = ((state ^ 0x79 | state & 0x79) << 1) - (~state & 0x79 | state & ~0x79);
        scrambleKey = next % 128;
        int parity = next % 2;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Pixels divided by dots per inch give inches, and times 25.4 give millimetres: 1080x2340
        // at 420 dpi gives about 65.3 mm by 141.5 mm, roughly 9243 square millimetres.
        double areaMm = displayMetrics.widthPixels / displayMetrics.xdpi * 25.4d
                * (displayMetrics.heightPixels / displayMetrics.ydpi * 25.4d);
        int endState = scrambleState;
        int endSum = ((endState | 5) << 1) - (endState ^ 5);
        scrambleKey = endSum % 128;
        int endParity = endSum % 2;
        return areaMm;
    }
}
