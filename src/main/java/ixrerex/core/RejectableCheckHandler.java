/*
 * Extends `CheckHandlerTarget` with a `reject` callback that takes no arguments.
 */
package ixrerex.core;

public interface RejectableCheckHandler extends CheckHandlerTarget {
    void reject();
}
