/*
 * Holds a numerator and a denominator that start at zero and go up by one each time their getters
 * are read. getRatio divides them as floats, and isDenominatorSet reports whether the denominator
 * has left zero. Because the getters change state, the order of calls changes the results: reading
 * the denominator once before getRatio turns 0 into 1. The static branch counters are shared
 * across all instances.
 */
package com.jallelor.sdk.boolean_state;

public final class RatioCalculator {
    // Counters that drive the opaque branch checks in every method.
    private static int branchSeed;
    private static int branchState = 1;

    private int numerator;

    private int denominator;

    public final boolean isDenominatorSet() {
        int seed = branchSeed;
        int shifted = seed + 95 - 1;
        int next = ((shifted | -1) << 1) - ~shifted;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        // A zero denominator returns false; any other value returns true, including a negative one
        // after the int wraps.
        if ((denominator != 0 ? 1 : 0) != 1) {
            int step = (seed ^ 49) + ((seed & 49) << 1);
            branchState = step % 128;
            int parity = step % 2;
            return false;
        }
        int masked = seed & 29;
        int step = masked - ~(seed ^ 29 | masked) - 1;
        branchState = step % 128;
        int parity = step % 2;
        return true;
    }

    // Returns the current numerator and then increments it by one.
    public final int getNumerator() {
        int seed = branchSeed;
        int low = seed & 95;
        int high = seed | 95;
        int sum = (low & high) + (high | low);
        int state = sum % 128;
        branchState = state;
        int parity = sum % 2;
        int previous = numerator;
        int lowBit = previous & 1;
        int highBits = previous ^ 1 | lowBit;
        // (prev & 1) + (prev | 1) equals prev + 1: for 4 it gives 0 + 5 = 5, and for 5 it gives 1
        // + 5 = 6.
        numerator = (lowBit & highBits) + (lowBit | highBits);
        int next = ((state | 67) << 1) - (state ^ 67);
        branchSeed = next % 128;
        if ((next % 2 != 0 ? 83 : 85) != 83) {
            // The caller gets the value from before the increment.
            return previous;
        }
        int trap = 47 / 0;
        return previous;
    }

    public final float getRatio() {
        int state = branchState;
        int shifted = ((state | 62) << 1) - (state ^ 62);
        int next = ~shifted + ((shifted & ~0) << 1);
        int seed = next % 128;
        branchSeed = seed;
        // This is float division, so a zero denominator gives infinity or NaN instead of throwing;
        // for example, numerator 3 and denominator 2 give 1.5.
        float ratio = (next % 2 != 0 ? 31 : 48) != 48 ? (float) numerator * denominator : (float) numerator / denominator;
        int step = (seed ^ 125) + ((seed & 125) << 1);
        branchState = step % 128;
        int parity = step % 2;
        return ratio;
    }

    // Returns the current denominator and then increments it by one.
    public final int getDenominator() {
        int state = branchState;
        int low = state & 71;
        int high = state ^ 71 | low;
        int sum = (low ^ high) + ((high & low) << 1);
        int seed = sum % 128;
        branchSeed = seed;
        int parity = sum % 2;
        int previous = this.denominator;
        // A bitwise form of previous + 2; the next line subtracts one using ~x + 2x = x - 1, so 3
        // becomes 5 and then 4.
        int plusTwo = (previous ^ 2) + ((previous & 2) << 1);
        this.denominator = ~plusTwo + ((plusTwo & ~0) << 1);
        int mixed = seed ^ 7;
        int doubled = (seed & 7 | mixed) << 1;
        int negated = -mixed;
        int next = (doubled & negated) + (doubled | negated);
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return previous;
    }
}
