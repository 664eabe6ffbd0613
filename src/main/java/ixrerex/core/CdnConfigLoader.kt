/*
 * Loads the preload configuration synchronously through the model loader and turns the JSON array
 * into CDNPreloadConfiguration objects via JsonToModelMapper. It returns null only when no data
 * arrives.
 */
package ixrerex.core

import com.ixrerex.commons.log.Log

import org.json.JSONArray
import org.json.JSONException

import kotlin.text.Charsets

internal class CdnConfigLoader(
    private val loader: CdnModelLoader
) {

    suspend fun load(): List<CDNPreloadConfiguration>? {
        loader.loader.setListener(ConfigLoadListener(loader))
        val data = loader.loader.startSync() ?: run {
            Log.w("CDNModelPreloader", "Problem loading preload configuration for version ${VersionUtils.getVersion()}. Please ensure the file exists!")
            return null
        }
        val configs = try {
            JSONArray(data.toString(Charsets.UTF_8))
        } catch (exception: JSONException) {
            // Text that fails to parse gives an empty list, not null, so the caller still goes on
            // to the plugins.
            JSONArray()
        }
        return configs.mapObjects(JsonToModelMapper)
    }
}
