/*
 * Relays Disposable calls to the owner's stage session events: dispose triggers the disposed
 * event, and each emitted CameraValue goes to the values stream.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.preview.Disposable
import com.jallelor.sdk.utils.CameraValue

internal class SessionEmitter(private val owner: StatsEventCollector) : Disposable {
    override fun dispose() {
        this.owner.stage.sessionEvents().disposed().trigger()
    }

    override suspend fun emitValue(value: CameraValue) {
        this.owner.stage.sessionEvents().values().emit(value)
    }
}
