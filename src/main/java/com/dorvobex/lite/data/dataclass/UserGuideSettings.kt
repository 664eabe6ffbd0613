/*
 * Wraps the guide list read from JSON, and both derived properties only look at entries whose
 * isEnabled is true.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class UserGuideSettings(
    @SerializedName("settings") val settings: List<UserGuide> = emptyList(),
) {
    val isUserGuideEnabled: Boolean
        get() = settings.any { it.isEnabled }

    val firstEnabledUserGuide: UserGuide?
        get() = settings.firstOrNull { it.isEnabled }
}
