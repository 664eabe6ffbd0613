package com.dorvobex.lite

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view binding for a fragment or dialog, made on first use from the view [viewProvider] gives
 * (the fragment's own view when none is given, or e.g. a sheet's content view) and made again when
 * that view has been replaced. The binding is dropped when the fragment's view is destroyed, so it
 * never holds on to a destroyed view.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    bindView: (View) -> T,
    viewProvider: (() -> View)? = null,
): ReadOnlyProperty<Fragment, T> = FragmentViewBindingDelegate(this, bindView, viewProvider)

/**
 * Keeps at most one binding, tied to the view it was made from. It is cleared when the fragment's
 * view lifecycle is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    fragment: Fragment,
    private val bindView: (View) -> T,
    private val viewProvider: (() -> View)?,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        // Set up once per delegate. From the fragment's onCreate on, every view lifecycle the
        // fragment reports gets its own destroy hook.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // A null owner means the fragment has no view at that moment, so there is nothing
                // to hook.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Clearing here rather than when the fragment is destroyed lets the
                            // fragment outlive its view without keeping it.
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // With no viewProvider, reading before the view exists or after it is destroyed throws
        // from requireView.
        val view = viewProvider?.invoke() ?: thisRef.requireView()
        // Compared by identity: a newly made view gets a new binding, even if the old binding was
        // not cleared yet.
        binding?.let { if (it.root === view) return it }
        return bindView(view).also { binding = it }
    }
}
