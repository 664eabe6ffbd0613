// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

/** Receives each new value of something observed. */
fun interface Observer<T> {
    fun update(value: T)
}

/** Receives the end of an operation that has no other outcome. */
fun interface CompletionCallback<T> {
    fun onCompleted(result: T?)
}

/**
 * Groups observers so they can be dropped together: once [cancel] is called, no observer added
 * under this scope receives anything more.
 */
class ObservationScope {
    private val cancelActions = mutableListOf<() -> Unit>()

    @Volatile
    var isCancelled: Boolean = false
        private set

    internal fun onCancel(action: () -> Unit) {
        synchronized(cancelActions) {
            if (isCancelled) action() else cancelActions.add(action)
        }
    }

    fun cancel() {
        val actions = synchronized(cancelActions) {
            isCancelled = true
            cancelActions.toList().also { cancelActions.clear() }
        }
        actions.forEach { it() }
    }
}
