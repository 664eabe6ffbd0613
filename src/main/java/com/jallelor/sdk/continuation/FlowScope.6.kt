/*
 * Models the states of a flow run as a sealed Event type inside a class that is both a
 * BaseCoroutineScope and a FlowHandler: Pending is a single shared object, Canceled carries a
 * Canceler and Failure carries a JalleLorException. Canceled and Failure define value equality
 * over their one field and hash from that same field, so they can be compared or used as map keys.
 * Each Event kind keeps its own importSlot and returnSlot pair, and its methods rewrite the pair
 * with bitwise sums reduced modulo 128. The pairs for Canceled and Failure live in companion
 * objects, so all instances of a kind share and mutate them.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.Canceler
import com.jallelor.sdk.Describer
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.interfaces.FlowHandler
import com.jallelor.sdk.utils.BaseCoroutineScope

/**
 * The constructor takes no arguments; the shown behaviour comes from the base scope and the nested
 * events.
 */
class FlowScope(
) :
        BaseCoroutineScope(),
        FlowHandler {

    /**
     * Sealed, so a `when` over Event can cover Pending, Canceled and Failure without an else
     * branch.
     */
    sealed class Event {

        /**
         * A singleton, so every reference to the pending state is the same instance and identity
         * comparison suffices.
         */
        object Pending : Event() {
            /**
             * Object-level counters that only the init block below touches.
             */
            private var importSlot: Int = 0
            private var returnSlot: Int = 1

            /**
             * Runs once, when Pending is first accessed. With returnSlot 1, ((1 or 65) shl 1) - (1
             * xor 65) is 130 - 64 = 66, which is 1 + 65, so importSlot becomes 66.
             */
            init {
                val i = returnSlot
                val i1 = ((i or 65) shl 1) - (i xor 65)
                importSlot = i1 % 128
                val i2 = i1 % 2
            }
        }

        /**
         * Two Canceled events are equal only when they hold the very same Canceler instance.
         */
        class Canceled(
                private val canceler: Canceler,
        ) : Event() {
            /**
             * Shared by all Canceled instances, so a call on one event changes the values another
             * event's methods start from.
             */
            companion object {
                private var importSlot: Int = 0
                private var returnSlot: Int = 1
            }

            /**
             * The first steps add 75 to returnSlot by bitwise sums: from returnSlot 1, i3 is 76,
             * importSlot becomes 76 and z is false.
             */
            override fun equals(other: Any?): Boolean {
                val i = returnSlot
                val i1 = i and 75
                val i2 = -(-((i xor 75) or i1))
                val i3 = (i1 xor i2) + ((i1 and i2) shl 1)
                val i4 = i3 % 128
                importSlot = i4
                val z = i3 % 2 != 0
                run l1@{
                    if (!z) {
                        // The same instance is equal to itself; if the references differ, control
                        // leaves this block to the type and field checks below.
                        if (this !== other) return@l1
                    } else {
                        val i5 = 77 / 0
                        if (this !== other) return@l1
                    }
                    // Same instance
                    val i7 = i xor 103
                    val i8 = (((i and 103) or i7) shl 1) - (-i7).inv() - 1
                    val i9 = i8 % 128
                    importSlot = i9
                    val i10 = i8 % 2
                    val i11 = i9 + 15 - 1
                    val i12 = i11.inv() + ((i11 and 0.inv()) shl 1)
                    returnSlot = i12 % 128
                    if (i12 % 2 != 0) {
                        return true
                    }
                    val i13 = 6 / 0
                    return true
                }
                // Anything that is not a Canceled, including null, gives the even-or-odd test of
                // i8 as the result rather than a plain false.
                if (other !is Canceled) {
                    val i7 = i4 and 79
                    val i8 = i7 + ((i4 xor 79) or i7)
                    val i9 = i8 % 128
                    returnSlot = i9
                    val z2 = i8 % 2 == 0
                    val i10 = i9 and 17
                    val i11 = (((i9 xor 17) or i10) shl 1) - ((i9 or 17) and i10.inv())
                    importSlot = i11 % 128
                    if (i11 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return z2
                }
                // Compares by reference, not with equals, so two separate Canceler objects that
                // compare equal still give unequal events.
                if (canceler === other.canceler) {
                    val i7 = i4 and 3
                    val i8 = i7 + ((i4 xor 3) or i7)
                    returnSlot = i8 % 128
                    if (i8 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                // The references differ, so the events differ; the slot updates before the return
                // do not affect the result.
                val i7 = i and 51
                val i8 = i7 - (-(-((i xor 51) or i7))).inv() - 1
                val i9 = i8 % 128
                importSlot = i9
                val i10 = i8 % 2
                val i11 = ((i9 and 9.inv()) or (i9.inv() and 9)) - (-(-((i9 and 9) shl 1))).inv() - 1
                returnSlot = i11 % 128
                val i12 = i11 % 2
                return false
            }

            /**
             * Delegates to the held canceler, so events equal by the identity check above produce
             * the same hash.
             */
            override fun hashCode(): Int {
                val i = returnSlot
                val i1 = i and 25
                val i2 = (i xor 25) or i1
                val i3 = (i1 and i2) + (i2 or i1)
                importSlot = i3 % 128
                val i4 = i3 % 2
                val hashCode = canceler.hashCode()
                val i5 = importSlot
                val i6 = (i5 and 3) + (i5 or 3)
                returnSlot = i6 % 128
                val i7 = i6 % 2
                return hashCode
            }

            /**
             * Returns the held Canceler; before that it advances returnSlot from importSlot and
             * stores the next value in importSlot.
             */
            fun getCanceler(): Canceler {
                val i = importSlot
                val i1 = ((i or 113) shl 1) - (i xor 113)
                val i2 = i1 % 128
                returnSlot = i2
                if (i1 % 2 == 0) {
                    throw NullPointerException()
                }
                val result = canceler
                val i3 = (i2 xor 96) + ((i2 and 96) shl 1)
                val i4 = (i3 and 0.inv()) + (i3 or -1)
                importSlot = i4 % 128
                val i5 = i4 % 2
                return result
            }

            /**
             * Produces text in the form Canceled(canceler=...), where the Canceler's own toString
             * fills the gap.
             */
            override fun toString(): String {
                val stringBuilder = StringBuilder()
                stringBuilder.append("Canceled(canceler=")
                stringBuilder.append(canceler)
                stringBuilder.append(')')
                val s = stringBuilder.toString()
                val i = importSlot
                val i1 = i and 125
                val i2 = (i or 125) and i1.inv()
                val i3 = -(-(i1 shl 1))
                val i4 = ((i2 or i3) shl 1) - (i2 xor i3)
                returnSlot = i4 % 128
                if (i4 % 2 == 0) {
                    val i5 = 8 / 0
                }
                return s
            }
        }

        /**
         * Two Failure events are equal when their exceptions are equal by equals, unlike
         * Canceled's identity test.
         */
        class Failure(
                private val error: JalleLorException,
        ) : Event() {
            /**
             * A separate counter pair from Canceled's, shared by every Failure instance.
             */
            companion object {
                private var importSlot: Int = 0
                private var returnSlot: Int = 1
            }

            /**
             * i1, i2 and i3 together add 115 to returnSlot; the result modulo 128 is stored in
             * importSlot before any comparison.
             */
            override fun equals(other: Any?): Boolean {
                var i = returnSlot
                val i1 = ((i xor 115) or (i and 115)) shl 1
                val i2 = -((i and 115.inv()) or (i.inv() and 115))
                val i3 = ((i1 or i2) shl 1) - (i1 xor i2)
                var i4 = i3 % 128
                importSlot = i4
                val i5 = i3 % 2
                // Distinct references reach the type and field checks; the identical reference
                // skips to the true return at the end.
                if (this !== other) {
                    if (other is Failure) {
                        // Uses the exception's equals, so the result depends on how
                        // JalleLorException defines equality.
                        if (error == other.error) {
                            val i7 = returnSlot + 25
                            importSlot = i7 % 128
                            val i8 = i7 % 2
                            return true
                        }
                        val i7 = importSlot
                        val i8 = (i7 and 19.inv()) or (i7.inv() and 19)
                        val i9 = -(-((i7 and 19) shl 1))
                        val i10 = (i8 and i9) + (i9 or i8)
                        val i11 = i10 % 128
                        returnSlot = i11
                        val i12 = i10 % 2
                        val i13 = i11 and 59
                        val i14 = (i11 or 59) and i13.inv()
                        val i15 = -(-(i13 shl 1))
                        val i16 = (i14 and i15) + (i14 or i15)
                        importSlot = i16 % 128
                        val i17 = i16 % 2
                        return false
                    }
                    // Reached when other is not a Failure or is null; the result is false after
                    // the counters are moved on.
                    i += 125
                    val i7 = i - 1 - 0 - 1
                    val i8 = i7 % 128
                    importSlot = i8
                    val i9 = i7 % 2
                    val i10 = (i8 and 121) + (i8 or 121)
                    returnSlot = i10 % 128
                    val i11 = i10 % 2
                    return false
                }
                // The same-instance path: updates returnSlot twice, the second time from
                // importSlot plus 111.
                val i7 = i4 and 95
                val i8 = ((i4 xor 95) or i7) shl 1
                val i9 = -(i7.inv() and (i4 or 95))
                val i10 = (i8 xor i9) + ((i8 and i9) shl 1)
                returnSlot = i10 % 128
                val i11 = i10 % 2
                i4 += 112
                val i12 = i4 - 1
                returnSlot = i12 % 128
                if (i12 % 2 == 0) {
                    throw NullPointerException()
                }
                return true
            }

            /**
             * With returnSlot 1, the bitwise sum gives 1 + 105 = 106 for importSlot; the returned
             * value comes only from the error.
             */
            override fun hashCode(): Int {
                val i = returnSlot
                val i1 = i and 105
                val i2 = -(-((i xor 105) or i1))
                val i3 = (i1 and i2) + (i2 or i1)
                importSlot = i3 % 128
                val i4 = i3 % 2
                // Hashes the same field equals compares, so equal Failure events hash alike.
                val hashCode = error.hashCode()
                val i5 = importSlot
                val i6 = (i5 and 64) + (i5 or 64)
                val i7 = ((i6 or -1) shl 1) - i6.inv()
                returnSlot = i7 % 128
                if (i7 % 2 == 0) {
                    throw NullPointerException()
                }
                return hashCode
            }

            /**
             * Returns the held exception after setting importSlot to returnSlot + 63, reduced
             * modulo 128.
             */
            fun getError(): JalleLorException {
                val i = returnSlot
                val i1 = (i and 64) + (i or 64) - 1
                importSlot = i1 % 128
                val e = error
                if (i1 % 2 != 0) {
                    val i2 = 75 / 0
                }
                return e
            }

            override fun toString(): String {
                // Event does not override toString, so super gives the class name, '@' and this
                // event's hash in hex, which comes from the error's hash; Describer's text for the
                // error follows after a space.
                val s = super.toString() + ' ' + Describer.describe(error)
                val i = importSlot
                val i1 = i and 15
                val i2 = ((i or 15) and i1.inv()) + (i1 shl 1)
                returnSlot = i2 % 128
                if (i2 % 2 == 0) {
                    val i3 = 76 / 0
                }
                return s
            }
        }
    }
}
