/*
 * Closed set of processor states: loading, idle, or an error carrying its exception.
 */
package com.jallelor.sdk.model

import com.jallelor.sdk.core.exception.JalleLorException

internal sealed class Processor {
    object Loading : Processor()
    object Idle : Processor()
    data class Error(val exception: JalleLorException) : Processor()
}
