/*
 * Wraps one AtomicInteger that callers either read through the getter or grow with add. Two static
 * step counters are recomputed on every call, and the parity of each step picks the branch taken.
 */
package com.jallelor.sdk.boolean_state;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class AtomicCounter {
    // Counters that drive the opaque branch checks in every method.
    private static int branchSeed;
    private static int branchState = 1;

    /**
     * Final, so each instance keeps one counter for its whole life; the getter hands out this same
     * object, so changes made through it show up in the total that add updates.
     */
    @NotNull
    private final AtomicInteger counter = new AtomicInteger();

    @NotNull
    public final AtomicInteger getCounter() {
        int step = branchState + 89;
        branchSeed = step % 128;
        AtomicInteger result;
        if ((step % 2 != 0 ? 43 : 85) != 43) {
            result = counter;
        } else {
            result = counter;
            int trap = 44 / 0;
        }
        return result;
    }

    public final void add(int delta) {
        int seed = branchSeed;
        int step = (seed ^ 27) + ((seed & 27) << 1);
        branchState = step % 128;
        if ((step % 2 == 0 ? 73 : 92) != 92) {
            counter.addAndGet(delta);
            throw null;
        }
        // addAndGet applies delta as one atomic step; a negative delta decrements, and going past
        // the int range wraps around as int arithmetic does.
        counter.addAndGet(delta);
    }
}
