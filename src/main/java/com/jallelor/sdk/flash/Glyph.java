/*
 * Wraps a single char for display: toString puts an emoji chosen by the char's value in front of
 * the char, and getValue converts the char to an int through CharCodec. The chars '0', '1', 'b',
 * 'c', 'g', 'm', 'r' and 'y' each map to a fixed emoji string, and emoji() returns null for any
 * other char. Each method also rewrites the two static counters that every Glyph shares.
 */
package com.jallelor.sdk.flash;

import com.jallelor.sdk.codec.CharCodec;

public final class Glyph
{
    // Control-flow guard counters, advanced on every call
    private static int guardState = 0;
    private static int guardSeed = 1;
    /**
     * Not final, but nothing in this class reassigns it after construction.
     */
    private char value;

    public Glyph(char value)
    {
        this.value = value;
    }

    /**
     * Returns the emoji for the stored char, or null when the char is none of the eight handled
     * values.
     */
    private String emoji()
    {
        int state = guardState;
        int low = state & 0x7b;
        int one = 1;
        int shifted = (state ^ 0x7b | low) << 1;
        int negated = -(~low & (state | 0x7b));
        int sum = (shifted & negated) + (shifted | negated);
        int seed = sum % 128;
        guardSeed = seed;
        int parity = sum % 2;
        char value = this.value;
        int marker = 24;
        // The nested inequality tests form a lookup in which the first match returns; the cases
        // are distinct, so their order never changes the result.
        if (value != '0')
        {
            int otherMarker = 32;
            if (value != '1')
            {
                if (value != 'b')
                {
                    if (value != 'c')
                    {
                        if (value != 'g')
                        {
                            if (value != 'm')
                            {
                                if (value != 'r')
                                {
                                    if (value != 'y')
                                    {
                                        // Reached only by chars outside the eight handled values;
                                        // the counters are still updated before null is returned.
                                        seed += 21;
                                        guardState = seed % 128;
                                        int nextParity = seed % 2;
                                        return null;
                                    }
                                    // Branch for 'y', the innermost handled value.
                                    int next = (seed & ~0x35 | ~seed & 0x35) - ~-(-((seed & 0x35) << 1)) - 1;
                                    guardState = next % 128;
                                    if ((next % 2 != 0 ? 24 : 60) == 24)
                                        throw null;
                                    return "\ud83d\udfe8";
                                }
                                // Branch for 'r'.
                                state += 107;
                                guardSeed = state % 128;
                                if ((state % 2 == 0 ? 31 : 49) != 49)
                                    throw null;
                                return "\ud83d\udfe5";
                            }
                            // Branch for 'm'.
                            int stateLow = state & 0x5d;
                            int doubled = (state ^ 0x5d | stateLow) << 1;
                            int negatedHigh = -((state | 0x5d) & ~stateLow);
                            int next = (doubled ^ negatedHigh) + ((negatedHigh & doubled) << 1);
                            guardSeed = next % 128;
                            if ((next % 2 == 0 ? 1 : 0) != 1)
                                return "\ud83d\udfea";
                            int trap = 79 / 0;
                            return "\ud83d\udfea";
                        }
                        // Branch for 'g'.
                        int next = ((seed ^ 0x7d | seed & 0x7d) << 1) - (~seed & 0x7d | seed & ~0x7d);
                        guardState = next % 128;
                        int nextParity = next % 2;
                        return "\ud83d\udfe9";
                    }
                    // Branch for 'c'.
                    int stateLow = state & 0xf;
                    int rest = (state | 0xf) & ~stateLow;
                    int doubled = -(-(stateLow << 1));
                    int next = ((rest | doubled) << 1) - (rest ^ doubled);
                    guardSeed = next % 128;
                    if ((next % 2 == 0 ? 0 : one) == 0)
                        throw null;
                    return "\ud83c\udfbd";
                }
                // Branch for 'b'.
                state += 102;
                int next = state - 0 - 1;
                guardSeed = next % 128;
                if ((next % 2 == 0 ? 27 : otherMarker) == 27)
                    throw null;
                return "\ud83d\udfe6";
            }
            // Branch for '1'.
            int mixed = seed ^ 0x6d;
            int doubled = (seed & 0x6d | mixed) << 1;
            int negatedMixed = -mixed;
            int next = ((doubled | negatedMixed) << 1) - (negatedMixed ^ doubled);
            guardState = next % 128;
            if ((next % 2 != 0 ? 44 : 32) != 32)
            {
                int trap = 40 / 0;
            }
            return "\u2b1c\ufe0f";
        }
        // Branch for '0', the first test in the chain.
        int stateLow = state & 0x2b;
        int combined = state ^ 0x2b | stateLow;
        int next = ((stateLow | combined) << 1) - (combined ^ stateLow);
        guardSeed = next % 128;
        if ((next % 2 == 0 ? 19 : marker) == 19)
            throw null;
        return "\u2b1b\ufe0f";
    }

    /**
     * Returns whatever CharCodec.decode gives for the stored char; this class applies no range
     * check to the result.
     */
    public final int getValue()
    {
        int seed = guardSeed;
        int mixed = seed & ~0x6d | ~seed & 0x6d;
        int doubled = -(-((seed & 0x6d) << 1));
        int sum = (mixed & doubled) + (doubled | mixed);
        guardState = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) == 0)
        {
            CharCodec codec = CharCodec.INSTANCE;
            CharCodec.decode(this.value);
            throw null;
        }
        CharCodec codec = CharCodec.INSTANCE;
        // The counter updates around this call do not alter the decoded value that is returned.
        int decoded = CharCodec.decode(this.value);
        int next = guardState + 27;
        guardSeed = next % 128;
        if ((next % 2 == 0 ? 29 : 58) != 58)
        {
            int trap = 7 / 0;
        }
        return decoded;
    }

    @Override
    public final String toString()
    {
        // StringBuilder appends the text "null" for a null String, so an unhandled char such as
        // 'x' renders as "nullx", while '0' renders as its emoji followed by '0'.
        String str = new StringBuilder().append(emoji()).append(this.value).toString();
        int seed = guardSeed;
        int low = seed & 0x73;
        int sum = low - ~-(-(seed ^ 0x73 | low)) - 1;
        guardState = sum % 128;
        if ((sum % 2 != 0 ? 61 : 23) != 61)
            return str;
        int trap = 77 / 0;
        return str;
    }
}
