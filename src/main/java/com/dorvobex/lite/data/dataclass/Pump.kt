package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pump(

    // Status may be null (not set, or a value the app does not recognise);
    // such a pump is treated as active
    @SerializedName("status")
    val status: PumpStatus?,

    @SerializedName("pumpId")
    val id: String
) : Parcelable {

    /**
     * Only ACTIVE or a null status counts as enabled; MAINTENANCE, INACTIVE and IMPORTED pumps are
     * disabled.
     */
    val isEnabled: Boolean get() = status.let { it == null || it == PumpStatus.ACTIVE }
}
