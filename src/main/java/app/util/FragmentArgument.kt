package app.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in the fragment's arguments under the property's name, so it is set
 * once on a new instance and survives the fragment being recreated. Any value a Bundle holds can
 * be stored; a nullable property reads null while nothing is stored.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T> = FragmentArgument()

private class FragmentArgument<T> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The arguments Bundle is created on the first write when the fragment has none yet.
        val arguments = thisRef.arguments ?: bundleOf().also { thisRef.arguments = it }
        // putAll adds to the existing arguments, so values stored by other properties are kept.
        arguments.putAll(bundleOf(property.name to value))
    }
}
