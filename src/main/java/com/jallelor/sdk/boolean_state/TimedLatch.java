/*
 * Records a UTC timestamp the first time complete runs and reports it through isDone and
 * getTimestamp. done and timestamp are written only in complete, so getTimestamp returns 0 until
 * then. Static counters shared by every instance are advanced on each call, and their parity
 * selects the branch taken.
 */
package com.jallelor.sdk.boolean_state;

import com.jallelor.sdk.routing.UtcClock;

public final class TimedLatch {
    // Counters that drive the opaque branch checks in every method.
    private static int branchSeed;
    private static int branchState = 1;

    /**
     * Milliseconds from UtcClock; stays at zero until complete runs.
     */
    private long timestamp;

    private boolean done;

    public final boolean isDone() {
        int state = branchState;
        int masked = state & 123;
        int sum = masked - ~-(-(state ^ 123 | masked)) - 1;
        int seed = sum % 128;
        branchSeed = seed;
        boolean result;
        if ((sum % 2 != 0 ? 40 : 92) != 92) {
            result = done;
            int trap = 13 / 0;
        } else {
            result = done;
        }
        int mixed = seed ^ 53;
        int step = ((seed & 53 | mixed) << 1) - mixed;
        branchState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        int trap = 88 / 0;
        return result;
    }

    public final long getTimestamp() {
        int seed = branchSeed;
        int sum = (seed & ~27 | ~seed & 27) + ((seed & 27) << 1);
        int state = sum % 128;
        branchState = state;
        if ((sum % 2 == 0 ? 98 : 1) == 98) {
            throw null;
        }
        long result = timestamp;
        int low = state & 47;
        int high = -(-(state | 47));
        int step = (low ^ high) + ((high & low) << 1);
        branchSeed = step % 128;
        int parity = step % 2;
        return result;
    }

    // Records the timestamp on the first call only; later calls leave it unchanged.
    public final void complete() {
        int state = branchState;
        int sum = (state & 9) + (state | 9);
        int seed = sum % 128;
        branchSeed = seed;
        int parity = sum % 2;
        int zero = 0;
        notDone: {
            if ((parity != 0 ? 51 : 0) != 51) {
                // Not done yet: leave the labeled block so the time gets recorded.
                if (!done) {
                    break notDone;
                }
            } else {
                boolean alreadyDone = done;
                int trap = 14 / 0;
                if (!alreadyDone) {
                    break notDone;
                }
            }
            // Already done: only the counters move, and timestamp keeps its first value.
            seed += 120;
            int step = ((seed | -1) << 1) - ~seed;
            branchState = step % 128;
            if ((step % 2 == 0 ? 1 : zero) == 1) {
                throw null;
            }
            return;
        }
        timestamp = UtcClock.getUtcTimeMillis();
        // done is set only after the timestamp has been stored.
        done = true;
        int step = branchState + 35 - 1
                - 0 - 1;
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 1 : zero) != 0) {
            throw null;
        }
    }
}
