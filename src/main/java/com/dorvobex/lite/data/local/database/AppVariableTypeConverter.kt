/*
 * Stores AppVariableContent as a JSON string column using Gson and reads it back the same way.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvobex.lite.data.dataclass.AppVariableContent

class AppVariableTypeConverter {

    val gson: Gson = Gson()

    @TypeConverter
    fun toContent(appVariableContentString: String?): AppVariableContent? {
        if (appVariableContentString == null) {
            return null
        }
        // The TypeToken hands Gson the full target type.
        val type = object : TypeToken<AppVariableContent>() {}.type
        return gson.fromJson(appVariableContentString, type)
    }

    @TypeConverter
    fun toString(appVariableContent: AppVariableContent?): String? {
        if (appVariableContent == null) {
            // Null content is written as an empty string. toContent turns it back into null,
            // because Gson returns null for empty input.
            return ""
        }
        return gson.toJson(appVariableContent)
    }
}
