/*
 * Measures wall-clock milliseconds between reset and stop. reset records startTime, stop records
 * endTime once and sets stopped, and getElapsed combines the two values. Calls must come in that
 * order, because stop returns early while startTime is still zero. The static branchSeed and
 * branchState pair is shared by every instance and rewritten by each method, and the parity of
 * each computed step chooses the path.
 */
package com.jallelor.sdk.boolean_state;

public final class ElapsedTimer {
    // Counters that drive the opaque branch checks in every method.
    private static int branchSeed;
    private static int branchState = 1;

    /**
     * Zero means reset has not run yet; stop relies on that value as its "not started" check.
     */
    private long startTime;

    private long endTime;

    /**
     * Only stop sets this and reset does not clear it, so once it is true, later stop calls leave
     * endTime unchanged.
     */
    private boolean stopped;

    public final boolean isStopped() {
        int state = branchState;
        int sum = (state & 107) + (state | 107);
        branchSeed = sum % 128;
        int parity = sum % 2;
        boolean result = stopped;
        int step = (state ^ 93) - ~((state & 93) << 1) - 1;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 13 : 66) != 66) {
            int trap = 62 / 0;
        }
        return result;
    }

    public final void reset() {
        int state = branchState;
        int mixed = state & ~121 | ~state & 121;
        int carry = (state & 121) << 1;
        int sum = (mixed & carry) + (carry | mixed);
        branchSeed = sum % 128;
        if ((sum % 2 != 0 ? 36 : 35) == 36) {
            startTime = System.currentTimeMillis();
            throw null;
        }
        // Only startTime changes here; endTime and stopped keep whatever values they had before.
        startTime = System.currentTimeMillis();
        int seed = branchSeed;
        int masked = seed & 93;
        int step = ((seed | 93) & ~masked) - ~-(-(masked << 1)) - 1;
        branchState = step % 128;
        int parity = step % 2;
    }

    public final long getElapsed() {
        int step = branchState + 97;
        branchSeed = step % 128;
        // On the subtraction path, startTime 1000 and endTime 1250 give 250; before stop, endTime
        // is still 0, so the result is negative.
        return (step % 2 != 0 ? 1 : 0) != 1 ? endTime - startTime : endTime * startTime;
    }

    // Records the end time once, and only after a start time was set.
    public final void stop() {
        int seed = branchSeed;
        int low = seed & 17;
        int high = -(-(seed ^ 17 | low));
        int sum = ((low | high) << 1) - (low ^ high);
        branchState = sum % 128;
        int parity = sum % 2;
        // No start has been recorded, so there is nothing to measure against and endTime stays
        // untouched.
        if (startTime == 0L) {
            int step = ((seed | 7) << 1) - (seed ^ 7);
            branchState = step % 128;
            int stepParity = step % 2;
            return;
        }
        // A second stop keeps the end time set by the first one.
        if (stopped) {
            int masked = seed & 113;
            int mixed = seed ^ 113 | masked;
            int step = ((masked | mixed) << 1) - (mixed ^ masked);
            branchState = step % 128;
            if ((step % 2 == 0 ? 1 : 0) == 1) {
                throw null;
            }
            return;
        }
        stopped = true;
        endTime = System.currentTimeMillis();
        int nextSeed = branchSeed;
        int masked = nextSeed & 89;
        int step = ((nextSeed | 89) & ~masked) - ~(masked << 1) - 1;
        branchState = step % 128;
        if ((step % 2 == 0 ? 35 : 96) != 96) {
            throw null;
        }
    }
}
