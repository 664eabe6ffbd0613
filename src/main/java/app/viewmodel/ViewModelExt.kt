/*
 * Provides helpers for obtaining Koin-built ViewModels. createViewModel wraps a ViewModelProvider
 * around the given store, using a KoinViewModelFactory bound to the class, scope, qualifier and
 * parameters. It then looks the instance up by key, so an instance already in the store is reused.
 * hasSavedStateHandleConstructor reports whether a class's first constructor takes a
 * SavedStateHandle.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

fun <T : ViewModel?> Class<T>.hasSavedStateHandleConstructor(): Boolean {
    var constructorHasSavedStateHandleParam = false
    // Only the first entry of the constructor array is examined.
    for (param in this.constructors[0].parameterTypes) {
        if (param == SavedStateHandle::class.java) {
            constructorHasSavedStateHandleParam = true
            break
        }
    }
    return constructorHasSavedStateHandleParam
}

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: (() -> ParametersHolder)? = null
): T {
    val javaClass = vmClass.java

    val viewModelProvider = ViewModelProvider(
        viewModelStore,
        factory = KoinViewModelFactory(
            kClass = vmClass,
            scope = scope,
            qualifier = qualifier,
            params = parameters
        ),
        extras
    )

    // A qualifier takes precedence over an explicit key
    return when {
        // The qualifier's value serves as the store key, which keeps same-class ViewModels with
        // different qualifiers apart; with neither a qualifier nor a key, the provider uses its
        // default class-based key.
        qualifier != null -> viewModelProvider[qualifier.value, javaClass]
        key != null -> viewModelProvider[key, javaClass]
        else -> viewModelProvider[javaClass]
    }
}
