/*
 * Defines the app's selectable languages as singleton objects. Each one carries locale parts, API
 * identifiers, display-name string resources and a sort position. The companion builds the ordered
 * list by reflecting over the sealed subclasses.
 */
package com.dorvobex.lite.data.dataclass

import app.util.toArrayList
import com.dorvobex.lite.R

sealed class Language private constructor(
    val localeKey: String,
    val country: String? = null,
    val apiKey: String,
    val displayNameRes: Int,
    val displayNameShortRes: Int,
    val order: Int,
    val apiTag: String
) {

    /**
     * Joins localeKey and country with a hyphen. SimplifiedChinese gives "zh-Hans", while Malay,
     * which has no country, gives "ms-".
     */
    val languageTag: String
        get() = "$localeKey-${country ?: ""}"

    data object SimplifiedChinese : Language("zh", "Hans", "zh-Hans", R.string.language_zh, R.string.language_short_zh, 2, "zh-Hans")
    data object TraditionalChinese : Language("zh", "Hant", "zh-Hant", R.string.language_tw, R.string.language_short_tw, 3, "zh-Hant")
    data object Malay : Language("ms", apiKey = "ms", displayNameRes = R.string.language_ms, displayNameShortRes = R.string.language_short_ms, order = 1, apiTag = "ms")
    data object English : Language("en", "MY", "en", R.string.language_en, R.string.language_short_en, 0, "en")
    data object Tamil : Language("ta", apiKey = "ta", displayNameRes = R.string.language_ta, displayNameShortRes = R.string.language_short_ta, order = 4, apiTag = "ta")

    companion object {
        /**
         * Rebuilt by Kotlin reflection on every access. objectInstance returns each data object,
         * and sorting by order yields English, Malay, SimplifiedChinese, TraditionalChinese,
         * Tamil.
         */
        val languagesList: ArrayList<Language>
            get() = Language::class
                .sealedSubclasses
                .map { it.objectInstance as Language }
                .sortedBy { it.order }
                .toArrayList()
    }
}
