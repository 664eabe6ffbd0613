package app.logging

import android.util.Log

/**
 * The app's logger. Every line goes to [android.util.Log], tagged with the simple name of the
 * class that logged it.
 */
object Logger {

    /** The [android.util.Log] priorities, by their first letter. */
    enum class Priority(val logLevel: Int) {
        V(Log.VERBOSE),
        D(Log.DEBUG),
        I(Log.INFO),
        W(Log.WARN),
        E(Log.ERROR)
    }

    private const val MAX_TAG_LENGTH = 23

    /** The logger itself, for callers that hold on to an instance. */
    @JvmStatic
    val instance: Logger
        get() = this

    /** Logs [message] at debug level, formatted with [args] when there are any. */
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        write(Priority.D, format(message, args), null)
    }

    /** Logs the message that [message] builds at [priority], with the stack trace of [throwable]. */
    @JvmStatic
    fun log(priority: Priority = Priority.D, throwable: Throwable? = null, message: () -> String) {
        write(priority, message(), throwable)
    }

    /** Logs [message] as it stands, at debug level. */
    @JvmStatic
    fun write(message: String) {
        write(Priority.D, message, null)
    }

    @JvmStatic
    fun d(message: String) {
        write(Priority.D, message, null)
    }

    @JvmStatic
    fun debug(message: String) {
        write(Priority.D, message, null)
    }

    @JvmStatic
    fun i(message: String) {
        write(Priority.I, message, null)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        write(Priority.E, throwable.message ?: throwable.javaClass.simpleName, throwable)
    }

    /** Logs [throwable] at error level, after [message] when one is given. */
    @JvmStatic
    fun logError(throwable: Throwable, message: String = "") {
        write(Priority.E, message + (throwable.message ?: throwable.javaClass.simpleName), throwable)
    }

    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    private fun write(priority: Priority, message: String, throwable: Throwable?) {
        val tag = callerTag()
        when (priority) {
            Priority.V -> if (throwable == null) Log.v(tag, message) else Log.v(tag, message, throwable)
            Priority.D -> if (throwable == null) Log.d(tag, message) else Log.d(tag, message, throwable)
            Priority.I -> if (throwable == null) Log.i(tag, message) else Log.i(tag, message, throwable)
            Priority.W -> if (throwable == null) Log.w(tag, message) else Log.w(tag, message, throwable)
            Priority.E -> if (throwable == null) Log.e(tag, message) else Log.e(tag, message, throwable)
        }
    }

    /** The simple name of the first class on the stack outside this logger, without `$` parts. */
    private fun callerTag(): String {
        val caller = Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name }
        val name = caller?.className?.substringAfterLast('.')?.substringBefore('$')
        val tag = if (name.isNullOrEmpty()) "Logger" else name
        return if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
    }
}
