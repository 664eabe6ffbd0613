/*
 * Resolves a KoinScope for any ComponentCallbacks, checking scope providers, then holders, then
 * hosts' root scope, else the global application's root scope.
 */
package app.scope

import android.content.ComponentCallbacks
import scope.KoinScope
import androidscope.ScopeProvider
import component.KoinHost
import component.ScopeHolder
import context.GlobalKoinContext

inline val ComponentCallbacks.scope: (KoinScope)
    get() = when (this) {
        is ScopeProvider -> getScope()
        is ScopeHolder -> koinScope
        is KoinHost -> koin.scopeRegistry.rootScope
        else -> GlobalKoinContext.koinApp.get()
            .scopeRegistry.rootScope
    }
