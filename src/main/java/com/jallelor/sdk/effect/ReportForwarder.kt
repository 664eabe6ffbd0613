/*
 * Emits a status code on viewStreams' index stream; throws if viewStreams is null.
 */
package com.jallelor.sdk.effect

import com.jallelor.sdk.CallbackValues

object ReportForwarder {

    @JvmStatic
    fun reportStatus(status: Int) {
        CallbackValues.viewStreams!!.observeIndexStream().emit(status)
    }
}
