/*
 * Builds lookup tables that map the ordinals of FilterOptions.LineStyle and ShaderProgram.Type
 * constants to case numbers starting at 1. A switch over those enums can use these numbers as
 * indices. Constants absent at run time are skipped through the NoSuchFieldError handlers, which
 * leaves their slots at 0. After each successful entry the static initialiser also advances the
 * sFlag and sCursor counters.
 */
package com.jallelor.sdk.shader;

import com.jallelor.sdk.config.FilterOptions;

final class ShaderProgramSwitchMaps {
    /**
     * Indexed by LineStyle ordinal: SHADED, VIBRANT and CLASSIC hold 1, 2 and 3, and every other
     * ordinal holds 0.
     */
    static final int[] LINE_STYLE_ORDINALS;
    // Rolling state counters; an odd final state aborts class initialisation.
    private static int sFlag;
    private static int sCursor;
    /**
     * Indexed by ShaderProgram.Type ordinal: the eight listed types hold 1 through 8 in order, and
     * any other ordinal holds 0.
     */
    static final int[] SHADER_TYPE_ORDINALS;

    static {
        sFlag = 1;
        // The array is sized from values().length, so every ordinal present at run time is a valid
        // index.
        LINE_STYLE_ORDINALS = new int[FilterOptions.LineStyle.values().length];
        // Each assignment has its own try block, so one missing constant does not stop the
        // remaining entries from being filled.
        try {
            LINE_STYLE_ORDINALS[FilterOptions.LineStyle.SHADED.ordinal()] = 1;
            sFlag = (sCursor + 0x15) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            LINE_STYLE_ORDINALS[FilterOptions.LineStyle.VIBRANT.ordinal()] = 2;
            sCursor = (sFlag + 0x29) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            LINE_STYLE_ORDINALS[FilterOptions.LineStyle.CLASSIC.ordinal()] = 3;
            sFlag = (sCursor + 0x0F) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        SHADER_TYPE_ORDINALS = new int[ShaderProgram.Type.values().length];
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.FLASHING_LITE.ordinal()] = 1;
            sFlag = (sCursor + 0x1B) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.COMPOSED_LITE.ordinal()] = 2;
            sFlag = (sCursor + 0x4D) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.SOBEL_LITE.ordinal()] = 3;
            sFlag = (sCursor + 55) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.COLOR_ADJUSTMENT_LITE.ordinal()] = 4;
            sFlag = (sCursor + 57) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.CROP.ordinal()] = 5;
            sFlag = (sCursor + 0x2B) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.BLUR_WITH_HOVAL.ordinal()] = 6;
            sFlag = (sCursor + 0x67) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.VIGNETTE.ordinal()] = 7;
            sCursor = (sFlag + 0x23) % 128;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            SHADER_TYPE_ORDINALS[ShaderProgram.Type.ROUND_CORNERS_MASK.ordinal()] = 8;
            // With every constant present, sFlag runs 1, 21, 77, 89, 11, 117, 119, 105, 37 and
            // sCursor runs 0, 62, 72. That makes last 70, which is even, so class initialisation
            // completes normally.
            final int last = sFlag + 33;
            sCursor = last % 128;
            if (last % 2 != 0) {
                throw null;
            }
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
