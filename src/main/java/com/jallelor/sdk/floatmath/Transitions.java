/*
 * Measures the time between frames while leaving out paused time, and adds each interval in
 * seconds to a RateStats. onFrame, pause and resume are synchronized and share the start,
 * pause-start and paused-duration fields. A value of -1 marks that no frame has been seen yet or
 * that no pause is in progress. The first onFrame only records a start time, and frames that
 * arrive while paused are ignored.
 */
package com.jallelor.sdk.floatmath;

import com.jallelor.sdk.utils.CameraValue;
import com.jallelor.sdk.utils.RateStats;

public final class Transitions {
    private final RateStats stats;
    private long startNanos;
    /**
     * Volatile so that isPaused sees the latest value; it is -1 whenever no pause is active.
     */
    private volatile long pauseStartNanos;
    private long pausedNanos;

    public Transitions() {
        this.stats = new RateStats(500);
        this.startNanos = -1;
        this.pauseStartNanos = -1;
        this.pausedNanos = 0;
    }

    private double getAverageFps() {
        if (this.stats.getLatestInterval() != 0.0d) {
            return 1.0d / this.stats.getAverageInterval();
        }
        return 0.0d;
    }

    private boolean isPaused() {
        return this.pauseStartNanos != -1L;
    }

    private float getMinFps() {
        return 1.0f / this.stats.getMaxInterval();
    }

    private double getLatestFps() {
        if (this.stats.getAverageInterval() != 0.0d) {
            return 1.0d / this.stats.getLatestInterval();
        }
        return 0.0d;
    }

    public final CameraValue snapshot() {
        return new CameraValue(this.stats.getMaxInterval(), this.stats.getLatestInterval(), this.stats.getAverageInterval(), this.stats.getCount());
    }

    public final synchronized void onFrame() {
        if (isPaused()) {
            return;
        }
        long nanoTime = System.nanoTime();
        if (this.startNanos != -1L) {
            // Interval since the previous frame in seconds, without the time spent paused.
            double d = ((nanoTime - this.startNanos) - this.pausedNanos) / 1.0E9d;
            this.stats.add(d);
        }
        this.startNanos = nanoTime;
        this.pausedNanos = 0L;
    }

    public final synchronized void pause() {
        if (isPaused()) {
            return;
        }
        this.pauseStartNanos = System.nanoTime();
    }

    public final synchronized void resume() {
        if (!isPaused()) {
            return;
        }
        // The next onFrame subtracts this span and then clears it. For example, with the last
        // frame at 0 ms, a pause at 10, a resume at 30 and a frame at 50, the interval is (50 - 0
        // - 20) ms = 0.03 s.
        this.pausedNanos = System.nanoTime() - this.pauseStartNanos;
        this.pauseStartNanos = -1L;
    }

    /**
     * Unlike snapshot, this converts intervals to rates, so the largest interval gives the minimum
     * fps.
     */
    public final CameraValue getStats() {
        return new CameraValue(getMinFps(), getAverageFps(), getLatestFps(), this.stats.getCount());
    }
}
