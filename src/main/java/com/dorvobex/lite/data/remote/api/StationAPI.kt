/*
 * Retrofit endpoints that read one station by id and fetch station changes since a given sync
 * point.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.remote.responses.SyncStationResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StationAPI {
    @GET("stations/{stationId}")
    suspend fun getStationDetails(@Path(value = "stationId") stationId: String): Station

    /**
     * The timestamp is sent as a string exactly as the caller passes it; no formatting happens
     * here.
     */
    @GET("stations/sync")
    suspend fun syncStations(@Query(value = "lastSyncedTimestamp") lastSyncedTimeStamp: String): SyncStationResponse
}
