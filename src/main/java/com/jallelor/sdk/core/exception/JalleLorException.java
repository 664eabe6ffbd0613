/*
 * An exception that carries a reason string next to the usual message and optional cause. toString
 * joins the simple class name, the reason with the message, and the cause's class name with its
 * message into one line. getReason and toString also rewrite the two static counters that every
 * instance shares.
 */
package com.jallelor.sdk.core.exception;

public class JalleLorException
        extends Exception {
    // Control-flow guard counters, advanced on every call
    private static int guardState = 0;
    private static int guardSeed = 1;

    /**
     * Kept apart from the message so callers can read it back through getReason even when a
     * different message was given.
     */
    private final String reason;

    /**
     * Java picks this overload over the Throwable one when the cause's static type is Exception;
     * both store the same state and use reason as the message.
     */
    public JalleLorException(String reason, Exception cause) {

        super(reason, cause);
        this.reason = reason;
    }
    /**
     * Only this constructor lets the message differ from the reason, and it sets no cause; with
     * the other two, toString prints the reason text twice.
     */
    public JalleLorException(String reason, String message) {
        super(message);
        this.reason = reason;
    }

    public JalleLorException(String reason, Throwable cause) {
        super(reason, cause);
        this.reason = reason;
    }

    public String getReason() {
        // The arithmetic around the field read only rewrites the shared static counters; the value
        // returned is the reason field as stored.
        int seed = guardSeed;
        int low = seed & 0x35;
        int sum = low - ~(seed ^ 0x35 | low) - 1;
        int state = sum % 128;
        guardState = state;
        int parity = sum % 2;
        String reason = this.reason;
        int stateLow = state & 0x7b;
        int shifted = (state ^ 0x7b | stateLow) << 1;
        int negated = -((state | 0x7b) & ~stateLow);
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        guardSeed = next % 128;
        int nextParity = next % 2;
        return reason;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(getClass().getSimpleName());
        String reason = getReason();
        // An empty reason skips this section; a null reason throws NullPointerException at
        // length() before anything is appended.
        if ((reason.length() > 0 ? 74 : 62) != 62) {
            int state = guardState;
            int sum = (state & 0x41) + (state | 0x41);
            guardSeed = sum % 128;
            int odd = sum % 2 == 0 ? 0 : 1;
            // For reason "timeout" and message "x" this appends ": reason = [timeout], message =
            // [x]".
            builder.append(": reason = [").append(reason).append("], message = [").append(getMessage()).append("]");
            if (odd != 1) {
                int trap = 89 / 0;
            }
            int next = guardSeed + 75 - 1 - 0 - 1;
            guardState = next % 128;
            int nextParity = next % 2;
        }
        Throwable cause = getCause();
        // Appended only when a cause exists, e.g. " cause = [IOException: message = [disk]]";
        // deeper causes in the chain are not shown.
        if ((cause != null ? 60 : 65) != 65) {
            int sum = guardSeed + 117;
            guardState = sum % 128;
            int parity = sum % 2;
            builder.append(" cause = [").append(cause.getClass().getSimpleName()).append(": message = [").append(cause.getMessage()).append("]]");
            int state = guardState;
            int next = ((state | 0x59) << 1) - (state ^ 0x59);
            guardSeed = next % 128;
            int nextParity = next % 2;
        }
        String str = builder.toString();
        int state = guardState;
        int low = state & 0x3d;
        int high = state | 0x3d;
        int next = ((low | high) << 1) - (high ^ low);
        guardSeed = next % 128;
        if ((next % 2 == 0 ? 34 : 13) != 34) {
            return str;
        }
        int trap = 95 / 0;
        return str;
    }
}
