/*
 * Lazily supplies the host activity's default view model factory; requireActivity throws if the
 * fragment is not attached when invoked.
 */
package com.dorvobex.lite.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
