/*
 * Callback that takes one non-null FrameResult per notification.
 */
package com.jallelor.sdk.preview;

import com.jallelor.sdk.boolean_state.FrameResult;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {
    void onResult(@NotNull FrameResult frameResult);
}
