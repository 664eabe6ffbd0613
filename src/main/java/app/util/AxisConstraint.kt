/*
 * Declares four constants, NONE, AXIS_X, AXIS_Y and AXIS_XY, with no attached behaviour.
 */
package app.util

enum class AxisConstraint {
    NONE,
    AXIS_X,
    AXIS_Y,
    AXIS_XY
}
