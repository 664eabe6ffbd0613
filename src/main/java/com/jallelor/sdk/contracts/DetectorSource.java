/*
 * Declares a single accessor that exposes detections as a Feed of AtomicCounter values.
 */
package com.jallelor.sdk.contracts;

import com.jallelor.sdk.boolean_state.AtomicCounter;
import com.jallelor.sdk.boolean_state.Feed;

import org.jetbrains.annotations.NotNull;

public interface DetectorSource {
    @NotNull
    Feed<AtomicCounter> getDetections();
}
