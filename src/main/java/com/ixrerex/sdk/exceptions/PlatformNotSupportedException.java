/*
 * Checked exception with no behaviour of its own: each constructor passes its message and cause
 * unchanged to Exception, and callers must catch or declare it.
 */
package com.ixrerex.sdk.exceptions;

public class PlatformNotSupportedException extends Exception {
    public PlatformNotSupportedException(String message) {
        super(message);
    }

    public PlatformNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlatformNotSupportedException(Throwable cause) {
        super(cause);
    }

    public PlatformNotSupportedException() {
    }
}
