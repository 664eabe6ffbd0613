package app.util

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.n0_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate stored in a SavedStateHandle, so its value survives process recreation.
 */
class SavedStateProperty<T>(
    private val handle: SavedStateHandle,
    private val customKey: String?
) : ReadWriteProperty<n0_2, T?> {
    override fun getValue(
        thisRef: n0_2,
        property: KProperty<*>
    ): T? {
        // key may be null, in such cases we use name of the property
        return handle.f((customKey ?: property.name))
    }

    override fun setValue(
        thisRef: n0_2,
        property: KProperty<*>,
        value: T?
    ) {
        // key may be null, in such cases we use name of the property
        handle.k(customKey ?: property.name, value)
    }
}
