/*
 * Suspends while collecting the orientation state flow, mapped through asOrientationFlow, into a
 * collector the owning controller provides.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.Orientation
import kotlinx.coroutines.flow.StateFlow

internal class OrientationCollectingBlock(
    private val orientationFlow: StateFlow<Orientation>,
    private val owner: SessionController2,
) {
   suspend fun collect() {
       orientationFlow.asOrientationFlow().collect(owner.OrientationSessionCollector())
    }
}
