/*
 * Gathers seven module accessors so callers reach the camera, face, liveness, overlay, result,
 * counter and update contracts through one object.
 */
package com.jallelor.sdk.contracts;

import org.jetbrains.annotations.NotNull;

public interface ModuleRegistry {
    @NotNull
    CameraSource getCameraModule();

    @NotNull
    SessionControl getFaceModule();

    @NotNull
    DetectorSource getLivenessModule();

    @NotNull
    OverlayControl getOverlayModule();

    @NotNull
    Writer getResultModule();

    @NotNull
    ResultSource getCounterState();

    @NotNull
    UpdateSource getUpdateSource();
}
