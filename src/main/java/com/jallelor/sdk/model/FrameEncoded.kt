/*
 * Wraps a single encoded frame in an internal data-class holder.
 */
package com.jallelor.sdk.model

internal data class FrameEncoded(
    val encodedFrame: EncodedFrame
)
