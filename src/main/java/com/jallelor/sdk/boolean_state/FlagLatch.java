/*
 * One-way boolean flag: latch sets it and isLatched reads it. No method clears it, so once latched
 * an instance stays latched. Each call also advances the static counters shared by all instances.
 */
package com.jallelor.sdk.boolean_state;

public final class FlagLatch {
    // Counters that drive the opaque branch checks in every method.
    private static int branchSeed;
    private static int branchState = 1;

    private boolean latched;

    public final boolean isLatched() {
        int shifted = branchSeed + 36;
        int next = ~shifted + ((shifted & ~0) << 1);
        int state = next % 128;
        branchState = state;
        int parity = next % 2;
        boolean result = latched;
        int doubled = (state ^ 13 | state & 13) << 1;
        int negated = -(~state & 13 | state & ~13);
        int step = (doubled & negated) + (negated | doubled);
        branchSeed = step % 128;
        int stepParity = step % 2;
        return result;
    }

    public final void latch() {
        int shifted = branchSeed + 71;
        int state = shifted % 128;
        branchState = state;
        int parity = shifted % 2;
        // Repeated latch calls are allowed and simply leave the flag true.
        latched = true;
        int step = (state ^ 41) + ((state & 41) << 1);
        branchSeed = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
    }
}
