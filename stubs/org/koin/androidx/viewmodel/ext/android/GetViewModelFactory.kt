// Stand-in for the one koin-android 3.2 function that koin-androidx-navigation 3.2.0 (the only
// version served) calls and koin-android 3.5 no longer has: koinNavGraphViewModel builds its
// view model factory through it.
package org.koin.androidx.viewmodel.ext.android

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * A factory that resolves the view model of [clazz] from [scope] with its parameters, for the
 * store of [owner] (a navigation graph's back stack entry). Saved state is not handed on: none of
 * the callers passes any.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : ViewModel> getViewModelFactory(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    state: (() -> Bundle)?,
    scope: Scope,
): ViewModelProvider.Factory = KoinViewModelFactory(clazz, scope, qualifier, parameters)
