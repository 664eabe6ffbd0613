// Stands in for koin-androidx-navigation, whose only served version (3.2.0) calls koin-android 3.2
// functions that the app's koin-android 3.5.3 no longer has.
package org.koin.androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The view model of type [VM] kept by the back stack entry of the navigation graph [navGraphId], so
 * every screen of that graph gets the same one while the graph is on the back stack.
 */
inline fun <reified VM : ViewModel> Fragment.koinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<VM> = viewModel(
    qualifier = qualifier,
    ownerProducer = { findNavController().getBackStackEntry(navGraphId) },
    parameters = parameters,
)
