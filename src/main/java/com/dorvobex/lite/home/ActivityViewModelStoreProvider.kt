/*
 * Returns the host activity's view model store, so view models kept there are scoped to the
 * activity rather than the fragment.
 */
package com.dorvobex.lite.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
