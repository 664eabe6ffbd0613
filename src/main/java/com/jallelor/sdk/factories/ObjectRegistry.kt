/*
 * Holds session state: an events flow seeded with the camera default and one FlagLatch for
 * settings.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.FlagLatch
import com.jallelor.sdk.contracts.SessionControl
import com.jallelor.sdk.utils.CameraValue
import kotlinx.coroutines.flow.MutableStateFlow

class ObjectRegistry internal constructor() : SessionControl {
    private val eventsFlow = MutableStateFlow(CameraValue.DefaultsHolder.defaultValue())
    /**
     * Hands out the mutable flow itself, so holders can set its value.
     */
    override val events
        get() = eventsFlow
    private val sessionSettings = FlagLatch()
    override fun getSessionSettings(): FlagLatch {
        return sessionSettings
    }
}
