package app.util

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate stored in a SavedStateHandle, so its value survives process recreation.
 */
class SavedStateProperty<T>(
    private val handle: SavedStateHandle,
    private val customKey: String?
) : ReadWriteProperty<ViewModel, T?> {
    override fun getValue(
        thisRef: ViewModel,
        property: KProperty<*>
    ): T? {
        // key may be null, in such cases we use name of the property
        return handle.get<T>((customKey ?: property.name))
    }

    override fun setValue(
        thisRef: ViewModel,
        property: KProperty<*>,
        value: T?
    ) {
        // key may be null, in such cases we use name of the property
        handle.set(customKey ?: property.name, value)
    }
}
