/*
 * Stores a nullable CameraSurface and an int position, written together by bind and read by the
 * two getters. Every call also steps the static counters, shared by all instances, and their state
 * decides whether it returns or throws.
 */
package com.jallelor.sdk.routing;

import com.jallelor.sdk.cameray.CameraSurface;

import org.jetbrains.annotations.Nullable;

public final class CameraBinding {
    // Scrambled counters advanced on every call; some of their states make the accessors throw.
    private static int returnGuard = 1;
    private static int scratchState = 0;

    private int position;
    @Nullable
    private CameraSurface surface;

    public final void bind(@Nullable CameraSurface cameraSurface, int position) {
        // With returnGuard 1, _next is 54 and even, so no trap; an even returnGuard makes _next
        // odd and throws ArithmeticException after both fields are set.
        int _next = returnGuard + 54 - 1;
        scratchState = _next % 128;
        int _branch = _next % 2 != 0 ? 24 : 93;
        surface = cameraSurface;
        this.position = position;
        if (_branch != 93) {
            int _trap = 93 / 0;
        }
    }

    @Nullable
    public final CameraSurface getSurface() {
        int _scratch = scratchState;
        int _scratch2 = (_scratch ^ 88) + ((_scratch & 88) << 1);
        // From scratchState 54 these give 142 then 141, which is odd, so returnGuard becomes 13
        // and the surface is returned.
        int _scratch3 = ((_scratch2 | 0xffffffff) << 1) - ~_scratch2;
        int _scratch4 = _scratch3 % 128;
        returnGuard = _scratch4;
        if ((_scratch3 % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        CameraSurface cameraSurface = surface;
        int _guard = _scratch4 & 21;
        int _guard2 = _guard - ~(_scratch4 ^ 21 | _guard) - 1;
        scratchState = _guard2 % 128;
        int _guard3 = _guard2 % 2;
        return cameraSurface;
    }

    public final int getPosition() {
        int _guard = returnGuard;
        int _guard2 = (_guard ^ 17) + ((_guard & 17) << 1);
        int _scratch = _guard2 % 128;
        scratchState = _scratch;
        int _parity = _guard2 % 2;
        int value = position;
        int _scratch2 = _scratch & 59;
        // Equals _scratch plus 59: with returnGuard 13 it is 30 plus 59, giving 89, odd, so
        // position is returned.
        int _scratch3 = ((_scratch | 59) & ~_scratch2) - ~-(-(_scratch2 << 1)) - 1;
        returnGuard = _scratch3 % 128;
        if ((_scratch3 % 2 == 0 ? 15 : 99) == 15) {
            throw null;
        }
        return value;
    }
}
