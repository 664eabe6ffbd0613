/*
 * Builds a HomeViewModel on demand through Koin by passing a store, creation extras, a qualifier,
 * a scope and parameters into one resolveViewModel call. Each invoke repeats the resolution, and
 * whether an existing instance comes back depends on the store it is given.
 */
package com.dorvobex.lite.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import home.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because this code uses Koin API marked KoinInternalApi.
 */
@OptIn(KoinInternalApi::class)
class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> HomeViewModel {
    // Resolves the view model through the fragment's Koin scope
    override fun invoke(): HomeViewModel = resolveViewModel(
        vmClass = HomeViewModel::class,
        viewModelStore = storeProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parametersProducer
    )
}
