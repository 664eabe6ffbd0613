/*
 * Opening hours for one station day, as a day number and its time slots; Parcelable via Parcelize.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationOperatingHours(
    @SerializedName("day")
    val day: Int,
    @SerializedName("timeSlots")
    val timeSlots: List<TimeSlot>
) : Parcelable
