/*
 * Forwards every Packet it is given, unchanged, to the owning ActionStreamer's collector.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.Packet
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector(private val owner: ActionStreamer) : FlowCollector<Packet>{
    override suspend fun emit(value: Packet) {
        owner.collector.emit(value)
    }
}
