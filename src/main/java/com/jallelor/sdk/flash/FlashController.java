/*
 * Shows a glyph sequence, built once from the config's preview and analysis counts, on a
 * high-priority thread: each frame goes to a listener, then the thread sleeps for a rate-derived
 * delay. A static check enforces a minimum gap between frames across all instances, and abort
 * stops the loop at the next frame.
 */
package com.jallelor.sdk.flash;

import com.jallelor.sdk.logging.IPLog;
import com.jallelor.sdk.utils.CurrentStack;
import com.jallelor.sdk.utils.MathUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlashController {
    private static final String TAG = "\uD83D\uDD26 " + FlashController.class.getSimpleName();
    private static final int MAX_FLASH_RATE_MS = 175;
    private final List<Glyph> frames;
    private final CaptureConfig config;
    private final FlashListener listener;
    private boolean stopRequested = false;
    /**
     * Static, so the minimum gap spans every instance; set only when a frame passes the check.
     */
    private static long lastFlashTime = -1;
    private final AtomicInteger frameDelay = new AtomicInteger(0);

    public interface FlashListener {

        void onFrame(int stepNo, Glyph glyph, int frameDelay);

        void onCycleComplete();
    }

    public FlashController(FlashSequence flashSequence, CaptureConfig config, FlashListener flashListener) {
        this.config = config;
        this.frames = flashSequence.buildSequence(config.previewFrameCount, config.analysisFrameCount);
        this.listener = flashListener;
    }

    private static void checkFlashRate() {
        long thisTime = System.nanoTime();
        // A 120 ms gap against the 175 ms limit throws, while a 200 ms gap passes and records the
        // new time.
        long elapsed = (thisTime - lastFlashTime) / 1000000L;
        boolean flashRateOk = elapsed >= MAX_FLASH_RATE_MS;
        if (!(flashRateOk ^ true)) {
            lastFlashTime = thisTime;
            return;
        }
        String message = "Maximum flash rate (" + MAX_FLASH_RATE_MS + " ms) exceeded, flashing aborted (" + elapsed + " ms)";
        IPLog.w(TAG, "Epilepsy warning! " + message);
        throw new IllegalStateException(message);
    }

    /**
     * Flash in a background thread until list of glyphs is complete.
     */
    private void runFlashLoop() {
        try {
            for (int frameIndex = 0; frameIndex < frameCount(); frameIndex++) {
                if (stopRequested) break;
                Glyph glyph = frames.get(frameIndex);
                // An IllegalStateException thrown here is not caught and ends the loop's thread.
                checkFlashRate();
                // Read per frame, so a setFrameRate call during flashing affects the next frame.
                int delay = frameDelay.get();
                // Call listener
                listener.onFrame(frameIndex, glyph, delay);
                Thread.sleep(delay);
                if (frameIndex < config.captureFrameCount) continue;
                for (int j = 0; j < config.faceProbeFrames; j++) {
                    listener.onCycleComplete();
                }
            }
        } catch (InterruptedException throwable) {
            // Interrupted: flashing simply ends
        }
    }

    public final int frameCount() {
        return frames.size();
    }

    // Every frame from captureFrameCount on triggers faceProbeFrames cycle callbacks
    public final int getTotalSteps() {
        // With 10 frames, captureFrameCount 4 and faceProbeFrames 2, indices 4 to 9 give 2 × 6 =
        // 12.
        return config.faceProbeFrames * (frameCount() - config.captureFrameCount);
    }

    public final void abort() {
        stopRequested = true;
    }

    public final void setFrameRate(float requestedFrameRate, float countedFrameRate) {
        float bestFrameRate = Math.min(requestedFrameRate, countedFrameRate);
        double milliseconds = 1.0d / bestFrameRate;
        // For rates 30 and 25 with frameTimeoutMs 1000: 1/25 × 1000 = 40, then clamped into the
        // config's delay bounds and truncated to int.
        int delay = (int) MathUtils.clamp(milliseconds * config.frameTimeoutMs, config.lowFrameDelay, config.upperFrameDelay);
        frameDelay.set(delay);

    }

    public final void startFlashing(float frameRate, float fps) {
        // Runs first so the first frame already sees the computed delay.
        setFrameRate(frameRate, fps);
        CurrentStack.newThread("FlashingLoop", CurrentStack.Priority.HIGH, this::runFlashLoop).start();
    }
}
