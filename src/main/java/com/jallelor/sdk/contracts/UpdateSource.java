/*
 * Exposes one v_2 stream of CameraValue updates.
 */
package com.jallelor.sdk.contracts;

import com.jallelor.sdk.utils.CameraValue;

import kotlinx.coroutines.flow.v_2;

import org.jetbrains.annotations.NotNull;

public interface UpdateSource {
    @NotNull
    v_2<CameraValue> getUpdates();
}
