/*
 * Keeps per-instance counter, index, phase, scale and an AtomicInteger total, and each access
 * derives a new value for one static field from the other. The bitwise steps are identities such
 * as (a ^ b) + ((a & b) << 1) = a + b, so each reduces to adding a constant, then % 128. Because
 * both statics are shared by all instances, whether a call returns depends on earlier calls on any
 * instance.
 */
package com.jallelor.sdk.nativeinterop;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

// Every accessor mixes the two static counters; for some parities it deliberately throws.
public final class CounterState {
    private static int checksum = 1;
    private int counter;
    private int index;
    private int phase;
    @NotNull
    private final AtomicInteger total = new AtomicInteger();
    private double scale;
    private static int sentinel = 0;

    @NotNull
    public final AtomicInteger getTotal() {
        int state = sentinel;
        int shared = state & 97;
        int shifted = (state ^ 97 | shared) << 1;
        int negated = -((state | 97) & ~shared);
        // This is 2*(state|97) - (state^97), which is state + 97; from sentinel 0, checksum
        // becomes 97.
        int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
        int next = mixed % 128;
        checksum = next;
        AtomicInteger result = this.total;
        int mixedAgain = (next ^ 117) + ((next & 117) << 1);
        sentinel = mixedAgain % 128;
        return result;
    }

    public final int getIndex() {
        int state = checksum;
        int flipped = state & ~97 | ~state & 97;
        int carry = -(-((state & 97) << 1));
        // flipped + carry is state + 97; from the initial checksum 1 this is 98, which is even, so
        // index is returned.
        int mixed = (flipped ^ carry) + ((carry & flipped) << 1);
        sentinel = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return this.index;
    }

    public final double getScale() {
        int state = sentinel;
        int shared = state & 75;
        int sum = shared + (state ^ 75 | shared);
        checksum = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        double result = this.scale;
        state += 99;
        int shiftedDown = state - 1;
        // x & ~0 is x and x | 0xffffffff is -1, so mixed is state + 97; from sentinel 0 this is
        // 97, which is odd.
        int mixed = (shiftedDown & ~0) + (shiftedDown | 0xffffffff);
        checksum = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final int advanceIndex() {
        int state = sentinel;
        int sum = (state ^ 33) + ((state & 33) << 1);
        checksum = sum % 128;
        int result = this.index;
        // Adds 1 and returns the old value; the write comes before the parity check, so it stays
        // even when the call throws.
        this.index = result + 3 - 1 - 1;
        int shared = state & 93;
        int rest = (state | 93) & ~shared;
        int carry = -(-(shared << 1));
        int mixed = (rest ^ carry) + ((rest & carry) << 1);
        checksum = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final void setScale(double d) {
        int state = sentinel;
        int first = state + 5;
        checksum = first % 128;
        this.scale = d;
        int second = state + 48 - 1;
        checksum = second % 128;
        if (second % 2 != 0) {
            return;
        }
        int trap = 80 / 0;
    }

    public final int getCounter() {
        int state = sentinel;
        int sum = ((state | 28) << 1) - (state ^ 28);
        // ~sum + 2*sum is sum - 1, so mixed is state + 27; next is odd here, so next + 99 below is
        // even and returns.
        int mixed = ~sum + ((sum & ~0) << 1);
        int next = mixed % 128;
        checksum = next;
        if (mixed % 2 == 0) {
            throw null;
        }
        int result = this.counter;
        next += 99;
        sentinel = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        int trap = 93 / 0;
        return result;
    }

    public final int getPhase() {
        int state = checksum;
        int first = state + 36 - 1;
        sentinel = first % 128;
        int result = this.phase;
        int orT = state | 5;
        // ~-x is x - 1, so this is state + 5, overwriting the sentinel set above; checksum 1
        // leaves sentinel 6, not 36.
        int mixed = (orT << 1) - ~-(~(state & 5) & orT) - 1;
        sentinel = mixed % 128;
        return result;
    }

    public final int nextCounter() {
        int state = sentinel;
        int orM = state | 77;
        int mixed = (orM << 1) - (~(state & 77) & orM);
        checksum = mixed % 128;
        int current = this.counter;
        if (mixed % 2 == 0) {
            // current % 1 is 0, so an even value resets the counter; sentinel 0 gives 77, which is
            // odd, so the counter increments.
            this.counter = current % 1;
        } else {
            this.counter = current + 1;
        }
        return current;
    }

    public final void setPhase(int i) {
        int flags = sentinel;
        int shifted = (flags ^ 97 | flags & 97) << 1;
        int negated = -(flags & ~97 | ~flags & 97);
        int mixed = ((shifted | negated) << 1) - (shifted ^ negated);
        checksum = mixed % 128;
        // Stores i + 1, so setPhase(4) makes getPhase return 5; the write precedes the parity
        // check.
        this.phase = i + 2 - 1;
        int second = ((flags | 117) << 1) - (flags ^ 117);
        checksum = second % 128;
        if (second % 2 == 0) {
            throw null;
        }
    }
}
