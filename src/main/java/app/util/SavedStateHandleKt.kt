/*
 * Builds a SavedStateProperty of type T from a handle and an optional key.
 */
package app.util

import androidx.lifecycle.SavedStateHandle

fun <T> savedStateProperty(handle: SavedStateHandle, key: String? = null) = SavedStateProperty<T>(handle, key)
