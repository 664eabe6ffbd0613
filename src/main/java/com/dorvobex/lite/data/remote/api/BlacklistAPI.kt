/*
 * Retrofit interface with two suspend GET calls that read the current user's blacklist state and
 * fraud profile, each into its own response type.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.BlacklistStateResponse
import com.dorvobex.lite.data.remote.responses.FraudProfileResponse
import retrofit2.http.GET

interface BlacklistAPI {

    @GET("blacklist/state")
    suspend fun getState(): BlacklistStateResponse

    @GET("blacklist/frauds")
    suspend fun getFraudProfile(): FraudProfileResponse
}
