/*
 * Gathers the preview collaborators behind one interface, each returned by a non-null getter, so
 * callers can reach the listeners, registry and providers from a single object.
 */
package com.jallelor.sdk.preview;

import org.jetbrains.annotations.NotNull;

public interface ComponentProvider {
    @NotNull
    FrameCollector getSessionController();

    @NotNull
    Disposable getSettingsProvider();

    @NotNull
    CallbackRegistry getCallbackRegistry();

    @NotNull
    BooleanMetric getScaleProvider();

    @NotNull
    PreviewListener getPreviewListener();

    @NotNull
    ResultListener getResultListener();

    @NotNull
    FloatProvider getViewProvider();
}
