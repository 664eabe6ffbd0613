package app.alsatro

/**
 * imageRes holds an Android resource id, passed as a plain Int.
 */
data class AlsaTro(val description: String, val imageRes: Int)
