/*
 * Rounds floats to Int and doubles to Long with Math.round, throwing IllegalArgumentException for
 * NaN instead of returning Math.round's zero.
 */
package app.rounding

internal object RoundingCore {

    fun roundFloatChecked(float: Float): Int {
        if (float.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(float)
    }

    fun roundDoubleChecked(double: Double): Long {
        if (double.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(double)
    }

}
