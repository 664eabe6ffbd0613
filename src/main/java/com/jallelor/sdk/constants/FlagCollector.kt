package com.jallelor.sdk.constants

import com.jallelor.sdk.model.CameraCommand

/**
 * Holds one flag value; each collect call re-emits that same value as an exposure-lock command.
 */
internal class FlagCollector(
    private val source: CameraScope,
    private val flag: Boolean
) {
    // Emits the flag as an exposure-lock command to the source's shared flow
    suspend fun collect() {
        source.errorFlow().emit(CameraCommand.ExposureLockChanged(flag))
    }
}
