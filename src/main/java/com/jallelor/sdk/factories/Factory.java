package com.jallelor.sdk.factories;

import com.jallelor.sdk.contracts.SessionFlow;
import com.jallelor.sdk.preview.ComponentProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds a T from a FactoryContext, with the theme and session stage it applies to.
 */
public interface Factory<T> {

    /**
     * May return null, so callers must handle a missing product.
     */
    @Nullable
    T create(@NotNull FactoryContext factoryContext);

    @NotNull
    ComponentProvider getTheme();

    @NotNull
    SessionFlow getStage();
}
