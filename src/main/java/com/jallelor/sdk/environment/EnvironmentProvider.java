package com.jallelor.sdk.environment;

import android.content.Context;

import com.jallelor.sdk.model.SampleSource;
import com.jallelor.sdk.model.SessionStreams;
import com.jallelor.sdk.preview.ComponentProvider;
import com.jallelor.sdk.requests.Request2;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the context, theme, request, telemetry streams and metric source a component reads;
 * every getter is declared non-null.
 */
public interface EnvironmentProvider {

    @NotNull
    Context getContext();

    @NotNull
    ComponentProvider getTheme();

    @NotNull
    Request2 getRequest();

    @NotNull
    SessionStreams getTelemetry();

    @NotNull
    SampleSource getMetrics();
}
