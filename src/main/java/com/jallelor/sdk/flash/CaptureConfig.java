/*
 * Holds timing and frame-count settings for a capture sequence, read once into final fields from a
 * JSON object or filled with defaults when none is given. withAdjustedDelays builds a new instance
 * in which only the two image-delay bounds pass through a Checkpoint, and every other value is
 * copied from the source. Because every field is final, an adjustment always produces a fresh
 * object and leaves the original unchanged.
 */
package com.jallelor.sdk.flash;

import com.jallelor.sdk.timing.Checkpoint;

import org.json.JSONObject;

public final class CaptureConfig
{
    // Control-flow guard counters, advanced on every call
    private static int guardSeed = 1;
    private static int guardState = 0;
    /**
     * Declared float, but both constructors fill it only from int values, so it never carries a
     * fraction.
     */
    public final float frameTimeoutMs;
    public final int faceProbeFrames;
    public final int captureFrameCount;
    public final int previewFrameCount;
    public final int analysisFrameCount;
    public final int lowFrameDelay;
    public final int upperFrameDelay;
    public final int minimumImageDelay;
    public final int maximumImageDelay;

    /**
     * Used only by withAdjustedDelays; it takes the timeout as an int, matching how the public
     * constructor produces it.
     */
    private CaptureConfig(int frameTimeoutMs, int faceProbeFrames, int captureFrameCount, int previewFrameCount, int analysisFrameCount, int lowFrameDelay, int upperFrameDelay, int minimumImageDelay, int maximumImageDelay)
    {
        this.frameTimeoutMs = frameTimeoutMs;
        this.faceProbeFrames = faceProbeFrames;
        this.captureFrameCount = captureFrameCount;
        this.previewFrameCount = previewFrameCount;
        this.analysisFrameCount = analysisFrameCount;
        this.lowFrameDelay = lowFrameDelay;
        this.upperFrameDelay = upperFrameDelay;
        this.minimumImageDelay = minimumImageDelay;
        this.maximumImageDelay = maximumImageDelay;
    }

    public CaptureConfig(JSONObject json)
    {
        // A null object gives the same values as a JSON object that has none of the keys, since
        // each optInt fallback below equals the constant here.
        if (json == null)
        {
            this.frameTimeoutMs = 3500.0F;
            this.faceProbeFrames = 2;
            this.captureFrameCount = 1;
            this.previewFrameCount = 2;
            this.analysisFrameCount = 2;
            this.lowFrameDelay = 250;
            this.upperFrameDelay = 800;
            this.minimumImageDelay = 200;
            this.maximumImageDelay = 350;
            return;
        }
        // optInt returns the fallback when the key is absent or its value cannot be read as a
        // number; a numeric value such as 3500.9 is truncated to 3500.
        this.frameTimeoutMs = json.optInt("frs", 3500);
        this.faceProbeFrames = json.optInt("fpf", 2);
        this.captureFrameCount = json.optInt("cfc", 1);
        this.previewFrameCount = json.optInt("pfc", 2);
        this.analysisFrameCount = json.optInt("afc", 2);
        this.lowFrameDelay = json.optInt("lfd", 250);
        this.upperFrameDelay = json.optInt("ufd", 800);
        this.minimumImageDelay = json.optInt("mid", 200);
        this.maximumImageDelay = json.optInt("mxd", 350);
    }

    public static CaptureConfig withAdjustedDelays(CaptureConfig config, Checkpoint checkpoint)
    {
        // Only these two delays change: with the defaults, 200 and 350 go to the Checkpoint and
        // whatever it returns is stored. Nothing here checks that the adjusted minimum stays at or
        // below the adjusted maximum.
        int minimumDelay = checkpoint.adjustMinDelay(config.minimumImageDelay);
        int maximumDelay = checkpoint.adjustMaxDelay(config.maximumImageDelay);
        // The int cast loses nothing because frameTimeoutMs only ever holds whole numbers.
        CaptureConfig adjusted = new CaptureConfig((int)config.frameTimeoutMs, config.faceProbeFrames, config.captureFrameCount, config.previewFrameCount, config.analysisFrameCount, config.lowFrameDelay, config.upperFrameDelay, minimumDelay, maximumDelay);
        int seed = guardSeed;
        int low = seed & 0x77;
        int high = -(-(seed ^ 0x77 | low));
        int sum = (low & high) + (high | low);
        guardState = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) == 0)
            throw null;
        return adjusted;
    }
}
