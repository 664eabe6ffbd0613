package window.layout

/**
 * An interface for logging messages.
 */
interface MessageLogger {
    /**
     * Logs a message.
     *
     * @param tag the log tag.
     * @param message the log message.
     */
    fun log(tag: String, message: String)
}
