/*
 * A stoppable source of ActionLog lists: applyTiming passes a time and a count, and fetchSamples
 * returns samples for a time through a Kotlin continuation.
 */
package com.jallelor.sdk.model;

import com.jallelor.sdk.constants.ActionLog;
import com.jallelor.sdk.utils.StoppableCoroutineScope;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SampleSource extends StoppableCoroutineScope {
    void applyTiming(long time, int count);

    @Nullable
    Object fetchSamples(long time, @NotNull Continuation<? super List<ActionLog>> continuation);
}
