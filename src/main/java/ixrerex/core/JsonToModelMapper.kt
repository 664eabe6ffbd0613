/*
 * A function object that turns one JSON object into a CDNPreloadConfiguration with fromJson.
 */
package ixrerex.core

import org.json.JSONObject

object JsonToModelMapper : (JSONObject) -> CDNPreloadConfiguration {

    override fun invoke(json: JSONObject) = CDNPreloadConfiguration.fromJson(json)
}
