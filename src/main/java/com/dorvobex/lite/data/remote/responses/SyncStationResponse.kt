package com.dorvobex.lite.data.remote.responses

import com.dorvobex.lite.data.local.database.Station

import x9.c_2

/**
 * Payload of a station sync; the timestamp is kept as the raw string the server sent.
 */
data class SyncStationResponse(
    @c_2(
        "lastSyncedTimestamp"
    ) val lastSyncedTimeStamp: String,
    @c_2("stations") val stations: List<Station>
)
