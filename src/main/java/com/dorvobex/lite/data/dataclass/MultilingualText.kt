package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One text in every app language, keyed in JSON by each language's apiKey
 * (e.g. {"en": "...", "ms": "...", "zh-Hans": "...", "zh-Hant": "...", "ta": "..."}).
 */
data class MultilingualText(
    @SerializedName("en")
    val en: String? = null,

    @SerializedName("ms")
    val ms: String? = null,

    @SerializedName("zh-Hans")
    val zhHans: String? = null,

    @SerializedName("zh-Hant")
    val zhHant: String? = null,

    @SerializedName("ta")
    val ta: String? = null
) : Parcelable {

    /**
     * The text for [language]; null when that language has no text, so callers fall back to
     * their own.
     */
    fun getText(language: Language): String? = when (language) {
        // Covers every Language with no else, so a new language won't compile until it is mapped
        // to a field.
        Language.English -> en
        Language.Malay -> ms
        Language.SimplifiedChinese -> zhHans
        Language.TraditionalChinese -> zhHant
        Language.Tamil -> ta
    }

    /**
     * This order is the parcel format. createFromParcel reads the five strings by position, so
     * both must change together. Null texts are written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(ms)
        parcel.writeString(zhHans)
        parcel.writeString(zhHant)
        parcel.writeString(ta)
    }

    /**
     * No file descriptors are held, so there are no special contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Reads the texts in the order writeToParcel writes them.
     */
    companion object CREATOR : Parcelable.Creator<MultilingualText> {
        override fun createFromParcel(parcel: Parcel): MultilingualText {
            // The arguments go by position in the constructor order en, ms, zhHans, zhHant, ta,
            // which is the order writeToParcel writes them.
            return MultilingualText(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<MultilingualText?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The entry of a map keyed by language apiKey (as config values are) for [language]; null when
 * the map has none for it.
 */
fun <T> Map<String, T>.getLocalisedInstance(language: Language): T? = this[language.apiKey]

/**
 * For a raw config map keyed by language apiKey, the list of texts under [language]'s key; null
 * when the map has no list for it.
 */
@JvmName("getLocalisedTexts")
fun getLocalisedInstance(map: Map<*, *>, language: Language): List<String>? =
    (map[language.apiKey] as? List<*>)?.filterIsInstance<String>()
