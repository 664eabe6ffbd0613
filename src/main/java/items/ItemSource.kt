package items

/**
 * Gives the item at a position of a list, such as an adapter's.
 */
interface ItemSource<T> {
    /**
     * Positions are those of the list itself, starting at 0.
     */
    fun getItemAt(position: Int): T
}
