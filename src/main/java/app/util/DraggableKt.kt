/*
 * Adds touch dragging to a view inside its parent's bounds, with optional snapping to the nearest
 * parent edge on release and a click when the touch barely moved. The four local variables are
 * shared by every call of the single touch listener. ACTION_DOWN fills them, ACTION_MOVE uses the
 * offsets to place the view, and ACTION_UP uses the start position to decide on the click. The
 * parent is read on every event, and the cast requires it to be a View.
 */
package app.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Makes view draggable with ability to set sticky position
 *
 * @param stickyAxis sticky axis, pass [AxisConstraint.NONE] if you want to disable it
 * @param animated if the view should animate to the sticky position after drag end
 */
@SuppressLint("ClickableViewAccessibility")
fun View.makeDraggable(
    stickyAxis: AxisConstraint = AxisConstraint.NONE,
    animated: Boolean = true,
) {
    // Offset from the touch's raw screen position to the view's position at ACTION_DOWN, so the
    // view keeps the point where it was grabbed instead of jumping; e.g. view.x 100 and rawX 150
    // give -50.
    var widgetDX = 0f
    var widgetDY = 0f
    var widgetInitialX = 0f
    var widgetInitialY = 0f

    setOnTouchListener { view, event ->
        val parentView = view.parent as View
        val heightParent = parentView.height
        val widthParent = parentView.width

        // Only DOWN, MOVE and UP are consumed. Any other action, such as ACTION_CANCEL, returns
        // false and leaves the view where the last MOVE put it, with no snap and no click.
        return@setOnTouchListener when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                widgetDX = view.x - event.rawX
                widgetDY = view.y - event.rawY

                widgetInitialX = view.x
                widgetInitialY = view.y

                true
            }

            MotionEvent.ACTION_UP -> {
                // The position is taken before snapping, so the 16 px tap test below measures only
                // the finger's drag, not the snap movement.
                val releasedX = view.x
                val releasedY = view.y
                when (stickyAxis) {
                    AxisConstraint.AXIS_X -> {
                        // Raw screen x is compared with half the parent width, using integer
                        // division. With a 1080-wide parent and a 200-wide view, releasing at rawX
                        // 600 snaps x to 880 and releasing at 500 snaps it to 0. A release exactly
                        // at the middle goes right.
                        if (event.rawX >= widthParent / 2) {
                            if (animated) {
                                // Animated snaps take 250 ms; the non-animated branch sets the
                                // same target at once.
                                view.animate().x(widthParent.toFloat() - view.width)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.x = widthParent.toFloat() - view.width
                            }
                        } else {
                            if (animated) {
                                view.animate().x(0f)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.x = 0f
                            }
                        }
                    }

                    AxisConstraint.AXIS_Y -> {
                        // Same rule vertically: a release at or below half the parent height snaps
                        // to the bottom, otherwise to the top.
                        if (event.rawY >= heightParent / 2) {
                            if (animated) {
                                view.animate().y(heightParent.toFloat() - view.height)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.y = heightParent.toFloat() - view.height
                            }
                        } else {
                            if (animated) {
                                view.animate().y(0f)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.y = 0f
                            }
                        }
                    }

                    // Each axis snaps independently, so the view ends in the nearest corner.
                    AxisConstraint.AXIS_XY -> {
                        // Move to side
                        if (event.rawX >= widthParent / 2) {
                            if (animated) {
                                view.animate().x(widthParent.toFloat() - view.width)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.x = widthParent.toFloat() - view.width
                            }
                        } else {
                            if (animated) {
                                view.animate().x(0f).setDuration(250).start()
                            } else {
                                view.x = 0f
                            }
                        }

                        // Move top or bottom
                        if (event.rawY >= heightParent / 2) {
                            if (animated) {
                                view.animate().y(heightParent.toFloat() - view.height)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.y = heightParent.toFloat() - view.height
                            }
                        } else {
                            if (animated) {
                                view.animate().y(0f)
                                    .setDuration(250)
                                    .start()
                            } else {
                                view.y = 0f
                            }
                        }
                    }

                    else -> {}
                }

                // Trigger click if drag was too short
                if (abs(releasedX - widgetInitialX) <= 16 &&
                    abs(releasedY - widgetInitialY) <= 16
                ) {
                    // Trigger performClick
                    performClick()
                }

                true
            }

            MotionEvent.ACTION_MOVE -> {
                // Perform dragging
                val newX = event.rawX + widgetDX
                val newY = event.rawY + widgetDY
                // Raw position plus the DOWN offset, clamped to [0, parent size − view size]; e.g.
                // rawX 200 with offset -50 gives 150, and with a 200-wide view in a 1080-wide
                // parent x never exceeds 880.
                view.x =
                    newX.coerceAtLeast(0f)
                        .coerceAtMost((widthParent - view.width).toFloat())
                view.y =
                    newY.coerceAtLeast(0f)
                        .coerceAtMost((heightParent - view.height).toFloat())

                true
            }

            else -> false
        }
    }
}
