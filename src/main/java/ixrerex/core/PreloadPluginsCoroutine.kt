/*
 * Fetches CDN configurations on the IO dispatcher and then runs a PluginModelLoader for each
 * available plugin. On both the null-config path and the success path it signals preloadFinished
 * to the callback, if one is present.
 */
package ixrerex.core

import com.ixrerex.sdk.preload.IxrerexPreloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class PreloadPluginsCoroutine {

    suspend fun run() {
        val cdnModelLoader = IxrerexPreloader.cdnModelLoader
        val cdnConfigurations = withContext(Dispatchers.IO) { CdnConfigLoader(cdnModelLoader).load() } ?: run {
            IxrerexPreloader.callback?.get()?.preloadFinished()
            return
        }
        // Each coroutineScope call suspends until its loader and its children finish, so plugins
        // load one after another.
        IxrerexPreloader.pluginRegistry.availablePlugins.forEach {
            coroutineScope(PluginModelLoader(it, cdnConfigurations, IxrerexPreloader.cdnModelLoader))
        }
        IxrerexPreloader.callback?.get()?.preloadFinished()
    }
}
