/*
 * Builds a ResultHolder on each call, whether it is called as a function value or directly.
 */
package com.jallelor.sdk.capture

import com.jallelor.sdk.requests.ResultHolder
import com.jallelor.sdk.requests.SessionResultFactory

internal object ResultFactory : () -> ResultHolder {

    override fun invoke(): ResultHolder {
        return createResultHolder()
    }

    fun createResultHolder(): ResultHolder {
        // Each call obtains a fresh holder from SessionResultFactory.result().
        return SessionResultFactory.result().newResultHolder()
    }

}
