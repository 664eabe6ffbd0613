/*
 * Gives camera consumers three shared channels: an event stream of CameraValue, a feed of
 * CameraInfo frames and a feed of supported sizes. Each getter returns the field created at
 * construction, so every caller reads the same holder.
 */
package com.jallelor.sdk.factories

import android.util.Size
import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.contracts.CameraSource
import com.jallelor.sdk.utils.CameraValue
import kotlinx.coroutines.flow.k0_2
import kotlinx.coroutines.flow.v_2

class CameraSourceImpl internal constructor() : CameraSource {
    /**
     * Seeded with CameraValue.initial(), so the stream already holds a value before any camera
     * event is published.
     */
    private val stateFlow: v_2<CameraValue> = k0_2.a(CameraValue.initial())
    private val sizesHolder = Feed<List<Size>>()
    private val cameraHolder = Feed<CameraInfo>()

    override fun getFrames(): Feed<CameraInfo> = cameraHolder

    override fun getCameraEvents(): v_2<CameraValue> = stateFlow

    override fun getSupportedSizes(): Feed<List<Size>> = sizesHolder
}
