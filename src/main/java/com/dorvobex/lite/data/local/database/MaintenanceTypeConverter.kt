/*
 * Lets Room keep a MaintenanceAnnouncement in one text column by writing it to JSON with Gson and
 * reading it back.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter
import com.dorvobex.lite.data.dataclass.MaintenanceAnnouncement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

class MaintenanceTypeConverter {
    val gson: Gson = GsonBuilder().create()

    @TypeConverter
    fun fromMaintenanceAnnouncement(maintenanceAnnouncement: MaintenanceAnnouncement?): String? {
        // A null announcement is written as the text null, which fromJson turns back into null.
        return gson.toJson(maintenanceAnnouncement)
    }

    @TypeConverter
    fun toMaintenanceAnnouncement(maintenanceAnnouncementString: String): MaintenanceAnnouncement? {
        return try {
            // Malformed JSON yields null instead of an error.
            gson.fromJson(maintenanceAnnouncementString, MaintenanceAnnouncement::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
