package ixrerex.jallelor

import android.content.res.TypedArray

/**
 * Reads boolean values from typed array styleables, defaulting to true.
 */
object TypedArrayBooleanReader : (TypedArray, Int) -> Boolean {
    /**
     * Returns true when the attribute is absent from the styleable.
     */
    override fun invoke(typedArray: TypedArray, index: Int): Boolean {
        return typedArray.getBoolean(index, true)
    }
}
