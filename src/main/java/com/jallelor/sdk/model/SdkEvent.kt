/*
 * Sealed SDK event type; the Error case wraps a JalleLorException.
 */
package com.jallelor.sdk.model

import com.jallelor.sdk.core.exception.JalleLorException

sealed class SdkEvent {

    data class Error(val exception: JalleLorException) : SdkEvent()

}
