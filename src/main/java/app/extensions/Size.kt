/*
 * Immutable integer width and height pair with value-based equality.
 */
package app.extensions

data class Size(
    val width: Int,
    val height: Int
)
