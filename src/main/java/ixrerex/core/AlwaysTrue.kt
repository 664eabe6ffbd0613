/*
 * A reusable predicate with no arguments that returns true on every call.
 */
package ixrerex.core

internal object AlwaysTrue: (() -> Boolean) {

    override fun invoke(): Boolean = true
}
