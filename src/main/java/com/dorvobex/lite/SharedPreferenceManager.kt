package com.dorvobex.lite

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * The app's key-value store over [SharedPreferences]. Lists and objects are kept as JSON strings.
 */
class SharedPreferenceManager(context: Context) {

    /**
     * The application context keeps the store from holding on to whatever context was passed in.
     * MODE_PRIVATE keeps the file to this app.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * The ?: turns the platform's nullable result into a non-null String, so callers always get a
     * value.
     */
    fun getString(key: String, defaultValue: String = ""): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Null when the key is missing, unlike getString, which falls back to a default.
     */
    fun getNullableString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        // apply() writes to disk in the background. A read straight after already sees the new
        // value in memory.
        preferences.edit().putString(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * Same as putInt; both write the same key.
     */
    fun setInt(key: String, value: Int) = putInt(key, value)

    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Same as putBoolean; both write the same key.
     */
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /** The string list stored under [key]; empty when none is stored. */
    fun getList(key: String): ArrayList<String> {
        // A missing key gives an empty list. Malformed JSON or a stored JSON null also read as
        // empty rather than throwing.
        val json = preferences.getString(key, null) ?: return arrayListOf()
        return try {
            gson.fromJson<ArrayList<String>>(json, stringListType) ?: arrayListOf()
        } catch (e: JsonSyntaxException) {
            arrayListOf()
        }
    }

    fun putList(key: String, list: List<String>) {
        // Written with the same type token getList reads with. For example, listOf("a", "b") is
        // stored as the string ["a","b"].
        preferences.edit().putString(key, gson.toJson(list, stringListType)).apply()
    }

    /**
     * Same as getList, over the same key.
     */
    fun getStringList(key: String): ArrayList<String> = getList(key)

    fun putStringList(key: String, list: List<String>) = putList(key, list)

    /** The object stored under [key] as JSON, read back as [clazz]; null when none is stored. */
    fun <T> getNullableValue(key: String, clazz: Class<T>): T? {
        // A missing key and malformed JSON both give null, so callers can't tell them apart.
        val json = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** Stores [value] under [key] as JSON; a null value removes the key. */
    fun setNullableValue(key: String, value: Any?) {
        if (value == null) {
            remove(key)
        } else {
            // Serialised from the value's runtime class, so read it back with that class in
            // getNullableValue.
            preferences.edit().putString(key, gson.toJson(value)).apply()
        }
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        // Removes every key in this preferences file, including keys other callers wrote.
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "com.dorvobex.lite.preferences"
        /**
         * The TypeToken keeps the String element type, which a plain ArrayList class would lose to
         * erasure.
         */
        val stringListType = object : TypeToken<ArrayList<String>>() {}.type
    }
}
