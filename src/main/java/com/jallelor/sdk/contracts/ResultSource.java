/*
 * Exposes result-side state: errors and results each arrive as a v_2 stream of CameraValue, while
 * options, settings and status come as FlagLatch, RatioCalculator and TimedLatch objects.
 */
package com.jallelor.sdk.contracts;

import com.jallelor.sdk.boolean_state.FlagLatch;
import com.jallelor.sdk.boolean_state.RatioCalculator;
import com.jallelor.sdk.boolean_state.TimedLatch;
import com.jallelor.sdk.utils.CameraValue;

import kotlinx.coroutines.flow.v_2;

import org.jetbrains.annotations.NotNull;

public interface ResultSource {
    @NotNull
    v_2<CameraValue> getErrors();

    @NotNull
    FlagLatch getOptions();

    @NotNull
    v_2<CameraValue> getResults();

    @NotNull
    RatioCalculator getSettings();

    @NotNull
    TimedLatch getStatus();
}
