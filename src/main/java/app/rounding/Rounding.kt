package app.rounding

/**
 * Rounds this float to the nearest Int using [Math.round].
 * Throws if the float is [Float.NaN].
 */
fun Float.roundFloatChecked() = RoundingCore.roundFloatChecked(this)

/**
 * Rounds this double to the nearest Long using [Math.round].
 * Throws if the double is [Double.NaN].
 */
fun Double.roundDoubleChecked() = RoundingCore.roundDoubleChecked(this)
