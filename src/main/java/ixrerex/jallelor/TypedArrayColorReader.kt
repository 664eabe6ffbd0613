package ixrerex.jallelor

import android.content.res.TypedArray
import android.graphics.Color

/**
 * Reads color values from typed array styleables, defaulting to white.
 */
object TypedArrayColorReader : (TypedArray, Int) -> Int {
    /**
     * Returns opaque white when the attribute is absent from the styleable.
     */
    override fun invoke(typedArray: TypedArray, index: Int): Int {
        return typedArray.getColor(index, Color.WHITE)
    }
}
