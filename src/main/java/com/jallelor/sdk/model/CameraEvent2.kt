/*
 * Defines a closed set of camera events: an error carrying a throwable, a lock-state event
 * carrying a boolean, and two field-less singletons. The two payload classes define equality and
 * hashing by hand, so events with equal payloads compare equal and hash alike.
 */
package com.jallelor.sdk.model

sealed class CameraEvent2 {

    class CameraEventError(val throwable: Throwable) : CameraEvent2() {

        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else {
                if (other !is CameraEventError) {
                    false
                } else {
                    // Equality rests on the throwable's own equals, so two distinct exception
                    // instances match only if their class defines value equality.
                    if (throwable != other.throwable) {
                        false
                    } else true
                }
            }
        }

        override fun hashCode(): Int {
            val result = throwable.hashCode()
            return result
        }

        override fun toString(): String {
            val str = "LightingModelError(throwable=$throwable)"
            return str
        }
    }

    class CacheEvent(private val isLocked: Boolean) : CameraEvent2() {

        fun isLocked(): Boolean {
            val locked = isLocked
            return locked
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is CacheEvent) {
                false
            } else if (isLocked != other.isLocked) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            // Only isLocked feeds equals, so mapping true to 1 and false to 0 keeps equal events
            // hashing alike.
            val result = if (isLocked) 1 else 0
            return result
        }

        override fun toString(): String {
            val str = "SetExposureLocked(locked=$isLocked)"
            return str
        }
    }

    object CameraEventInt : CameraEvent2()

    object CameraEventDo : CameraEvent2()
}
