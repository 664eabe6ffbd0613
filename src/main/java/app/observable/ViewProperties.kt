package app.observable

import android.view.View

/**
 * Declares a value which will invalidate the view when set to a new value.
 */
fun <T> View.invalidatingValue(defaultValue: T) = InvalidatingProperty<T>(defaultValue) { invalidate() }
