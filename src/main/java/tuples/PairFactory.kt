package tuples

/** Makes the name-value pairs of the analytics events' property maps. */
object PairFactory {
    /**
     * Gives the same Pair as writing first to second.
     */
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
}
