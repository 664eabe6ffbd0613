/*
 * Models how a flow ended as a sealed set of outcomes, nested in a coroutine scope that also
 * listens for aborts. Canceled holds a Canceler and Failed holds a JalleLorException, and each
 * outcome bases its equality and hash on that single payload.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.Canceler
import com.jallelor.sdk.Describer
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.utils.BaseCoroutineScope

class FlowScope : BaseCoroutineScope(), AbortListener {

    sealed class Outcome {

        class Canceled(val operation: Canceler): Outcome() {

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other is Canceled) {
                    // Operations are compared by identity
                    return this.operation === other.operation
                }
                return false
            }

            override fun hashCode(): Int {
                // Identity-equal operations always share a hash code, so this stays consistent
                // with the identity comparison above.
                return this.operation.hashCode()
            }

            override fun toString(): String {
                return super.toString().plus(" Canceled")
            }
        }

        class Failed(val error: JalleLorException): Outcome() {

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                when(other) {
                    is Failed -> {
                        // Unlike Canceled, equality here uses the exception's own equals rather
                        // than identity.
                        return this.error == other.error
                    }
                }
                return false
            }

            override fun hashCode(): Int {
                return this.error.hashCode()
            }

            override fun toString(): String {
                // The base text is followed by the error rendered through Describer.
                return "${super.toString()} ${Describer.describe(this.error)}"
            }
        }
    }
}
