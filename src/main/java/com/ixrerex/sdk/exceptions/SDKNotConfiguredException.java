/*
 * Checked exception whose constructors hand an optional message and cause straight to Exception,
 * so throwing it forces callers to catch or declare it.
 */
package com.ixrerex.sdk.exceptions;

public class SDKNotConfiguredException extends Exception {
    public SDKNotConfiguredException(String message) {
        super(message);
    }

    public SDKNotConfiguredException(String message, Throwable cause) {
        super(message, cause);
    }

    public SDKNotConfiguredException(Throwable cause) {
        super(cause);
    }

    public SDKNotConfiguredException() {
    }
}
