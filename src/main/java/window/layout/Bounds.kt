/*
 * Stores a rectangle as its left, top, right and bottom edges, taken from four ints or from an
 * android Rect. Width and height are derived from the edges, and only left and top are exposed
 * directly. Equality, hashing and toString all use the four edges.
 */
package window.layout

import android.graphics.Rect

/**
 * Simple immutable object to hold bounds.
 */
class Bounds(left: Int, top: Int, right: Int, bottom: Int) {
    private val bottom: Int
    private val left: Int
    private val top: Int
    private val right: Int

    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * For edges (10, 20, 50, 80), height is 80 - 20 = 60 and width is 50 - 10 = 40; edge order is
     * never checked, so swapped edges give negative sizes.
     */
    fun height(): Int {
        return bottom - top
    }

    fun left(): Int {
        return left
    }

    fun top(): Int {
        return top
    }

    fun width(): Int {
        return right - left
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Bounds
        return bottom == other.bottom &&
                left == other.left &&
                top == other.top &&
                right == other.right
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(
            Bounds::class.java.simpleName
        )
        sb.append(" { [$left,$top,$right,$bottom] }")
        return sb.toString()
    }

    init {
        this.bottom = bottom
        this.left = left
        this.top = top
        this.right = right
    }
}
