/*
 * Holds a uniform zoom factor and two offsets for a preview, and animates them toward a region of
 * the preview chosen by fitToRect. fitToRect compares the preview and screen aspect ratios and
 * picks a scale from the region's size relative to the preview. It converts the region's left and
 * bottom edges into screen pixels and maps them to offsets through computeOffset. Three 400 ms
 * float animators run together, started on the main looper, and their listeners write the fields
 * that the getters read. Every method also advances the static counter and scratch values shared
 * by all instances, and their parity picks the branches.
 */
package com.jallelor.sdk.floatmath;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.jallelor.sdk.texture.ScreenMetrics;

import java.util.Locale;

/**
 * Animator callbacks on the main thread change these fields while the getters read them;
 * setScaleRatio sets the scale at once, with no animation.
 */
public final class PreviewTransform {
    // Rolling state values updated on every call; branches depend on their parity
    private static int counter = 1;
    /**
     * fitToRect animates from whatever values are current, so a first call starts from scale 1 and
     * the 0.5 offsets.
     */
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float offsetX = 0.5F;
    private float offsetY = 0.5F;
    private static int scratch;

    private void updateOffsetX(ValueAnimator animator) {
        int index = counter;
        int low = index & 0x1f;
        int mixed = index ^ 0x1f | low;
        // Equals index + 31 by the identity 2*(a|b) - (a^b) = a + b; with counter 1 it gives 32,
        // so scratch becomes 32 and the parity is even.
        int next = ((low | mixed) << 1) - (mixed ^ low);
        scratch = next % 128;
        int branch = next % 2 != 0 ? 94 : 83;
        // The animator was built with ofFloat, so the animated value is a Float and the cast
        // holds.
        this.offsetX = ((Float) animator.getAnimatedValue()).floatValue();
        if (branch == 94) {
            throw null;
        }
        int index2 = scratch;
        int next2 = ((index2 | 0x33) << 1) - (index2 ^ 0x33);
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 29 : 22) == 29) {
            throw null;
        }
    }

    private void updateOffsetY(ValueAnimator animator) {
        int index = counter;
        int next = ((index | 0x2b) << 1) - (index ^ 0x2b);
        scratch = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        this.offsetY = ((Float) animator.getAnimatedValue()).floatValue();
        if (parity != 0) {
            int unused = 25 / 0;
        }
    }

    public final void setScaleRatio(int videoWidth, int videoHeight) {
        int start = scratch + 13 - 1;
        // With start = scratch + 12, ~start + 2*start equals start - 1, so next is scratch + 11.
        int next = ~start + ((start & ~0) << 1);
        counter = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        float width = videoWidth;
        float height = videoHeight;
        // With odd parity the scale becomes the aspect ratio, e.g. 1920 by 1080 gives about 1.778,
        // and setScale applies it to both axes; a zero height gives Infinity or NaN in float
        // arithmetic, not an exception.
        setScale(parity != 1 ? width % height : width / height);
        int index = scratch;
        int low = index & 0x35;
        int high = -(-(index ^ 0x35 | low));
        // low lies inside high, which is index | 0x35, so the sum is (index & 0x35) + (index |
        // 0x35) = index + 0x35.
        int next2 = (low & high) + (high | low);
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 97 : 56) == 97) {
            throw null;
        }
    }

    public final float getScaleX() {
        int index = scratch;
        int next = ((index ^ 0x29 | index & 0x29) << 1) - ~-(~index & 0x29 | index & ~0x29) - 1;
        counter = next % 128;
        float scaleX;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            scaleX = this.scaleX;
            int unused = 92 / 0;
        } else {
            scaleX = this.scaleX;
        }
        return scaleX;
    }

    public final float getScaleY() {
        int index = scratch;
        int low = index & 0x5d;
        int next = (~low & (index | 0x5d)) + (low << 1);
        counter = next % 128;
        int parity = next % 2;
        float f = this.scaleY;
        int low2 = index & 0x31;
        int next2 = ((index ^ 0x31 | low2) << 1) - ~-((index | 0x31) & ~low2) - 1;
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 0 : 1) != 1) {
            int unused = 42 / 0;
        }
        return f;
    }

    /**
     * rect is in preview pixels and previewSize is the full preview; both aspect ratios use float
     * division, so integer sizes are not truncated.
     */
    public final void fitToRect(Rect rect, Size previewSize) {
        int index = counter;
        int next = (index ^ 0x75) + ((index & 0x75) << 1);
        scratch = next % 128;
        int parity = next % 2;
        float previewAspect = (float) previewSize.getWidth() / previewSize.getHeight();
        float screenAspect = (float) getScreenWidth() / getScreenHeight();
        float targetScale;
        float targetOffX;
        float targetOffY;
        // A screen narrower than the preview means the preview is fitted to the screen width and
        // letterboxed vertically; otherwise it is fitted to the screen height with side margins.
        if (screenAspect < previewAspect) {
            // Fitted preview size in screen pixels; a 1080 by 1920 screen and a 4:3 landscape
            // preview give 1080 by 810.
            Size fScaledSize = new Size(getScreenWidth(), (int) (getScreenWidth() / previewAspect));
            float fWidthRat = (float) rect.width() / previewSize.getWidth();
            int scaledWidth = (int) (fScaledSize.getWidth() * fWidthRat);
            Size scaledSize = new Size(scaledWidth, (int) (scaledWidth / screenAspect));
            // The scaled height works out to the screen height times the region's width fraction,
            // up to int truncation, so the scale is about the inverse of that fraction: a region
            // half as wide as the preview gives 2.
            targetScale = (float) getScreenHeight() / scaledSize.getHeight();
            float plusOffX = rect.left * (fScaledSize.getWidth() * 1.0F / previewSize.getWidth());
            int height = previewSize.getHeight();
            int negBottom = -rect.bottom;
            int both = height & negBottom;
            int either = negBottom ^ height | both;
            // The bit arithmetic adds height and negBottom, giving previewHeight - rect.bottom,
            // the gap below the region, which is then scaled to screen pixels.
            float plusOffY = (((both | either) << 1) - (either ^ both))
                    * (fScaledSize.getHeight() * 1.0F / previewSize.getHeight());
            int screenHeight = getScreenHeight();
            int negScaledHeight = -fScaledSize.getHeight();
            int negated = -(~negScaledHeight & ~0 | negScaledHeight & 0);
            int fOffsetY = ((screenHeight | negated) << 1) - (screenHeight ^ negated);
            targetOffX = computeOffset(plusOffX, getScreenWidth(), targetScale);
            // fOffsetY is screenHeight + 1 - fitted height, and adding -1 removes the extra one,
            // so this is half the vertical letterbox plus the gap below the region; with 1920 and
            // 810 the margin is 555.
            targetOffY = computeOffset(((fOffsetY & ~0) + (fOffsetY | 0xffffffff)) / 2.0F + plusOffY,
                    getScreenHeight(), targetScale);
            int index2 = counter;
            int low = index2 & 0x3b;
            int mixed = index2 ^ 0x3b | low;
            int next2 = (low & mixed) + (mixed | low);
            scratch = next2 % 128;
            int parity2 = next2 % 2;
        } else {
            Size scaledSize2 = new Size((int) (getScreenHeight() * previewAspect), getScreenHeight());
            float fHeightRat = (float) rect.height() / previewSize.getHeight();
            int scaledHeight = (int) (scaledSize2.getHeight() * fHeightRat);
            Size scaledSize3 = new Size((int) (scaledHeight * screenAspect), scaledHeight);
            // Here the scale is about previewHeight / rect.height, since the scaled height is the
            // screen height times the region's height fraction.
            targetScale = (float) getScreenHeight() / scaledSize3.getHeight();
            float plusOffX = rect.left * (scaledSize2.getWidth() * 1.0F / previewSize.getWidth());
            int height = previewSize.getHeight();
            int negBottom = -rect.bottom;
            int xored = ~negBottom & height | ~height & negBottom;
            int carry = (negBottom & height) << 1;
            // xored plus carry is previewHeight - rect.bottom, the same gap below the region as in
            // the other branch.
            float plusOffY = ((xored & carry) + (carry | xored))
                    * (scaledSize2.getHeight() * 1.0F / previewSize.getHeight());
            int screenWidth = getScreenWidth();
            int negScaledWidth = -scaledSize2.getWidth();
            int both = screenWidth & negScaledWidth;
            int either = screenWidth | negScaledWidth;
            // both + either equals screenWidth - fitted width, so half of it is the side margin
            // added to the region's left edge.
            targetOffX = computeOffset(((both & either) + (either | both)) / 2.0F + plusOffX,
                    getScreenWidth(), targetScale);
            targetOffY = computeOffset(plusOffY, getScreenHeight(), targetScale);
            int index2 = scratch;
            int mixed = index2 ^ 0x2f;
            int doubled = (index2 & 0x2f | mixed) << 1;
            int negMixed = -mixed;
            int next2 = (doubled ^ negMixed) + ((doubled & negMixed) << 1);
            counter = next2 % 128;
            int parity2 = next2 % 2;
        }
        // Each animation starts at the current field value, so a call made during an earlier
        // animation starts from the values that animation has reached.
        ValueAnimator scaleAnimation = createScaleAnimator(this.scaleX, targetScale);
        ValueAnimator offXAnimation = createAnimator(this.offsetX, targetOffX);
        ValueAnimator offYAnimation = createAnimator(this.offsetY, targetOffY);
        // Only the offset listeners are added here; the scale animator gets its listener inside
        // createScaleAnimator.
        offXAnimation.addUpdateListener(valueAnimator -> updateOffsetX(valueAnimator));
        offYAnimation.addUpdateListener(valueAnimator -> updateOffsetY(valueAnimator));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimation).with(offXAnimation).with(offYAnimation);
        // ValueAnimator needs a Looper thread, so the start is posted to the main looper and
        // fitToRect can be called from any thread; the fields change only after the posted start
        // runs.
        new Handler(Looper.getMainLooper()).post(() -> startAnimatorSet(animatorSet));
        int index3 = scratch;
        int low3 = index3 & 0x55;
        int high3 = -(-(index3 | 0x55));
        int next3 = (low3 ^ high3) + ((high3 & low3) << 1);
        counter = next3 % 128;
        int parity3 = next3 % 2;
    }

    @Override
    public final String toString() {
        int start = counter + 44;
        int next = ~start + ((start & ~0) << 1);
        scratch = next % 128;
        int parity = next % 2;
        // Locale.getDefault() picks the decimal separator, so the text differs between locales;
        // each value shows three decimals.
        String text = String.format(Locale.getDefault(), "{sX=%.3f,sY=%.3f,offX=%.3f,offY=%.3f", Float.valueOf(this.scaleX), Float.valueOf(this.scaleY), Float.valueOf(this.offsetX), Float.valueOf(this.offsetY));
        int index = counter;
        int low = index & 7;
        int xored = (index | 7) & ~low;
        int carry = low << 1;
        int next2 = (xored & carry) + (carry | xored);
        scratch = next2 % 128;
        int parity2 = next2 % 2;
        return text;
    }

    public final float getOffsetX() {
        int start = counter + 112;
        int next = (start & ~0) + (start | 0xffffffff);
        scratch = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return this.offsetX;
    }

    public final float getOffsetY() {
        int index = counter;
        // next is counter + 0x73; it is kept in state because the second update builds on it.
        int next = (index ^ 0x73) + ((index & 0x73) << 1);
        int state = next % 128;
        scratch = state;
        int parity = next % 2;
        float f = this.offsetY;
        int xored = state & ~0x69 | ~state & 0x69;
        int carry = (state & 0x69) << 1;
        int next2 = ((xored | carry) << 1) - (carry ^ xored);
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 18 : 15) == 18) {
            throw null;
        }
        return f;
    }

    /**
     * Builds a plain 400 ms float animator; the caller attaches the listener.
     */
    private static ValueAnimator createAnimator(float from, float to) {
        int index = scratch;
        int next = (index ^ 0x67) + ((index & 0x67) << 1);
        counter = next % 128;
        int parity = next % 2;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(400L);
        int index2 = counter;
        int low = index2 & 0x5b;
        int high = -(-(index2 ^ 0x5b | low));
        int next2 = ((low | high) << 1) - (high ^ low);
        scratch = next2 % 128;
        int parity2 = next2 % 2;
        return animator;
    }

    /**
     * An instance method, unlike createAnimator, because its listener writes this object's scale
     * fields through updateScale.
     */
    private ValueAnimator createScaleAnimator(float from, float to) {
        ValueAnimator offXAnimation;
        ValueAnimator.AnimatorUpdateListener listener;
        int index = counter;
        int next = ((index ^ 0x4f | index & 0x4f) << 1) - ~-(~index & 0x4f | index & ~0x4f) - 1;
        scratch = next % 128;
        if ((next % 2 != 0 ? 65 : 37) != 65) {
            offXAnimation = ValueAnimator.ofFloat(from, to);
            offXAnimation.setDuration(400L);
            listener = valueAnimator -> updateScale(valueAnimator);
        } else {
            float[] values = new float[3];
            values[1] = from;
            values[0] = to;
            offXAnimation = ValueAnimator.ofFloat(values);
            offXAnimation.setDuration(400L);
            listener = valueAnimator -> updateScale(valueAnimator);
        }
        offXAnimation.addUpdateListener(listener);
        return offXAnimation;
    }

    /**
     * fitToRect treats the value from ScreenMetrics.getWidth as the screen width, in the same
     * units as its fitted sizes.
     */
    private static int getScreenWidth() {
        int index = counter;
        int low = index & 3;
        int doubled = (index ^ 3 | low) << 1;
        int negated = -((index | 3) & ~low);
        int next = (doubled & negated) + (negated | doubled);
        scratch = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            ScreenMetrics.getWidth();
            throw null;
        }
        return ScreenMetrics.getWidth();
    }

    private static int getScreenHeight() {
        int index = counter;
        int xored = index & ~7 | ~index & 7;
        int carry = -(-((index & 7) << 1));
        int next = (xored ^ carry) + ((carry & xored) << 1);
        scratch = next % 128;
        int parity = next % 2;
        int zero = 0;
        int height;
        if ((parity != 0 ? 0 : 1) != 0) {
            height = ScreenMetrics.getHeight();
        } else {
            height = ScreenMetrics.getHeight();
            int unused = 27 / 0;
        }
        int next2 = counter + 17;
        scratch = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
        return height;
    }

    /**
     * A single animated value drives both axes, which keeps the zoom uniform.
     */
    private void updateScale(ValueAnimator animator) {
        int next = scratch + 126 - 1;
        counter = next % 128;
        int branch = next % 2 == 0 ? 18 : 94;
        this.scaleY = this.scaleX = ((Float) animator.getAnimatedValue()).floatValue();
        if (branch == 18) {
            throw null;
        }
        int index = counter;
        int doubled = (index | 0x37) << 1;
        int negXor = -(~index & 0x37 | index & ~0x37);
        int next2 = ((doubled | negXor) << 1) - (negXor ^ doubled);
        scratch = next2 % 128;
        if ((next2 % 2 != 0 ? 18 : 43) != 18) {
            return;
        }
        int unused = 52 / 0;
    }

    /**
     * translation is a screen-pixel distance along an axis of the given length; the result feeds
     * the offset animators.
     */
    private static float computeOffset(float translation, float length, float scale) {
        int index = scratch;
        int next = (index ^ 0x4f) - ~((index & 0x4f) << 1) - 1;
        counter = next % 128;
        // With odd parity the offset is translation / length * scale / (scale - 1): 270 over 1080
        // at scale 2 gives 0.25 * 2 / 1 = 0.5. A scale of exactly 1 divides by zero in float,
        // giving Infinity or NaN.
        return (next % 2 == 0 ? 74 : 48) != 48 ? (translation + length) * scale + scale / 1.0F : translation / length * scale / (scale - 1.0F);
    }

    private static void startAnimatorSet(AnimatorSet animatorSet) {
        int next = scratch + 10 - 1;
        counter = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        animatorSet.start();
        if (parity != 1) {
            int unused = 36 / 0;
        }
        int index = scratch;
        int low = index & 0x63;
        int next2 = low + (index ^ 0x63 | low);
        counter = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Used by setScaleRatio; it sets both axes at once, with no animation.
     */
    private void setScale(float scale) {
        int index = counter;
        int low = index & 0x65;
        int doubled = (index ^ 0x65 | low) << 1;
        int negated = -(~low & (index | 0x65));
        int next = (doubled & negated) + (doubled | negated);
        scratch = next % 128;
        int parity = next % 2;
        this.scaleX = scale;
        this.scaleY = scale;
        int low2 = index & 0x49;
        int high2 = index | 0x49;
        // Uses the counter read at entry, not the new scratch, so this result, index + 0x49,
        // replaces the first one in scratch.
        int next2 = ((low2 | high2) << 1) - (low2 ^ high2);
        scratch = next2 % 128;
        int parity2 = next2 % 2;
    }
}
