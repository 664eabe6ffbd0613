/*
 * Retrofit interface that reads the system maintenance state, subscribes to it, and asks whether
 * an app version is still supported.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.CheckAppUpdateResponse
import com.dorvobex.lite.data.remote.responses.MaintenanceResponse
import com.dorvobex.lite.data.remote.responses.MaintenanceSubscriptionResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MaintenanceAPI {
    @GET("maintenance/system-state")
    suspend fun readSystemState(): MaintenanceResponse

    @POST("maintenance/system-state/subscribe")
    suspend fun subscribe(): MaintenanceSubscriptionResponse

    /**
     * version defaults to a fixed string, so a call with no argument checks that version rather
     * than a value supplied by the caller.
     */
    @GET("maintenance/mobile-versions/status")
    suspend fun checkCurrentAppVersionSupported(
        @Query("version") version: String = "1.170.0",
    ): CheckAppUpdateResponse
}
