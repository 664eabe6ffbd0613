/*
 * Declares overlay accessors: config and style are both ElapsedTimer objects, while the overlay
 * state is a TimedLatch.
 */
package com.jallelor.sdk.contracts;

import com.jallelor.sdk.boolean_state.ElapsedTimer;
import com.jallelor.sdk.boolean_state.TimedLatch;

import org.jetbrains.annotations.NotNull;

public interface OverlayControl {
    @NotNull
    ElapsedTimer getOverlayConfig();

    @NotNull
    ElapsedTimer getOverlayStyle();

    @NotNull
    TimedLatch getOverlayState();
}
