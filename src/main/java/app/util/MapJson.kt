/*
 * Converts a map to a JSONObject, dropping null values, and returns null when nothing is left.
 */
package app.util

import org.json.JSONObject

fun Map<String, Any?>.toJsonObject(): JSONObject? {
    // For example, a map of a to 1 and b to null keeps only a, and a map whose values are all null
    // yields null.
    val data = mapNotNull { (k, v) -> v?.let { k to v } }.toMap()
    return if (data.isEmpty()) {
        null
    } else {
        val json = JSONObject()
        for ((key, value) in data) {
            json.put(key, value)
        }
        json
    }
}
