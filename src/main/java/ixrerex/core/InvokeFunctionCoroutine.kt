/*
 * Calls the given function once and drops its result, so callers get Unit.
 */
package ixrerex.core

fun invokeFunction(function: () -> Any?) {
    function.invoke()
}
