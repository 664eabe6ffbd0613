/*
 * Exposes a single updates state flow, seeded with the camera default value, and returns that same
 * mutable flow on each read.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.contracts.UpdateSource
import com.jallelor.sdk.utils.CameraValue
import kotlinx.coroutines.flow.MutableStateFlow

class UpdateRegistry internal constructor() : UpdateSource {
    private val updateFlow = MutableStateFlow(CameraValue.DefaultsHolder.defaultValue())
    override val updates
        get() = updateFlow
}
