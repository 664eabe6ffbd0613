/*
 * Maps a string to the LivenessType constant with exactly that name; unknown names are logged and
 * give null.
 */
package ixrerex.core

import com.ixrerex.commons.log.Log

private object LivenessTypeParser : (String) -> LivenessType? {
    override fun invoke(data: String) = try {
        LivenessType.valueOf(data)
    } catch (e: Exception) {
        Log.e("$data is not a valid LivenessType")
        null
    }
}
