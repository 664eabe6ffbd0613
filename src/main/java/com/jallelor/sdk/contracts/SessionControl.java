/*
 * Pairs a FlagLatch of session settings with a v_2 stream of CameraValue events.
 */
package com.jallelor.sdk.contracts;

import com.jallelor.sdk.boolean_state.FlagLatch;
import com.jallelor.sdk.utils.CameraValue;

import kotlinx.coroutines.flow.v_2;

import org.jetbrains.annotations.NotNull;

public interface SessionControl {
    @NotNull
    FlagLatch getSessionSettings();

    @NotNull
    v_2<CameraValue> getEvents();
}
