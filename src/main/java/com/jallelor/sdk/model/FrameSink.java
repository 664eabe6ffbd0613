/*
 * Receives one non-null AssuranceType per submit call and returns nothing.
 */
package com.jallelor.sdk.model;

import com.jallelor.sdk.session.AssuranceType;

import org.jetbrains.annotations.NotNull;

public interface FrameSink {
    void submit(@NotNull AssuranceType assuranceType);
}
