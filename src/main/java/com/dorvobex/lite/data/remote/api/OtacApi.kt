/*
 * Retrofit contract for creating and updating OTAC records; both calls send a GenerateOtacRequest
 * body and parse a GenerateOtacResponse.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.GenerateOtacRequest
import com.dorvobex.lite.data.remote.responses.GenerateOtacResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface OtacApi {
    /**
     * Retrofit leaves out the x-pin-token header when pinToken is null, so this call works with or
     * without a PIN token.
     */
    @POST("otac/otacs")
    suspend fun generateOtac(
        @Header("x-pin-token") pinToken: String?,
        @Body generateOtacRequest: GenerateOtacRequest
    ): GenerateOtacResponse

    /**
     * Sends no PIN token header; the otac value is URL-encoded into the path.
     */
    @PUT("otac/otacs/user/{otac}")
    suspend fun updateOtac(
        @Path("otac") otac: String,
        @Body generateOtacRequest: GenerateOtacRequest
    ): GenerateOtacResponse
}
