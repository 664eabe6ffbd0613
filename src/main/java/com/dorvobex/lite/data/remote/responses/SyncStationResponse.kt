/*
 * Holds a station sync reply parsed by Gson: the server's last-synced timestamp string and the
 * full station list.
 */
package com.dorvobex.lite.data.remote.responses

import com.dorvobex.lite.data.local.database.Station

import com.google.gson.annotations.SerializedName

data class SyncStationResponse(
    @SerializedName(
        "lastSyncedTimestamp"
    ) val lastSyncedTimeStamp: String,
    @SerializedName("stations") val stations: List<Station>
)
