package app.events

class EventContainer(eventsList: Set<Event>) : ImmutableEventCollection {

    val events = eventsList
    /**
     * Computed once at construction from the given set rather than re-read from events on each
     * access.
     */
    override val empty = eventsList.isEmpty()

    fun containsSessionStart(): Boolean {
        // False for an empty set; true as soon as any one event has the session-start type.
        return events.any { it.type ==  EventType.SESSION_START}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventContainer) return false
        // Equality depends only on the event sets, matching hashCode below.
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        return events.hashCode()
    }

    override fun toString(): String {
        return "BrazeEventContainer(eventsList=$events)"
    }
}
