/*
 * Retrofit interface that lists circles and accepts an invitation. The circle id and invitation
 * token are put into the URL path. Accepting returns no body, so only an exception signals
 * failure.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.CirclesResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CircleAPI {
    @GET("circles")
    suspend fun getCirclesInfo(): CirclesResponse

    @POST("circles/{circleId}/invitation/{invitationToken}")
    suspend fun acceptInvitation(
        @Path("circleId") circleId: String,
        @Path("invitationToken") invitationToken: String,
    )
}
