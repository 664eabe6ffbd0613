/*
 * Retrofit endpoints for the verification flow: creating a verification and its log entries,
 * reading the latest verification and the configurations of a given type, and updating or
 * cancelling a verification by id. Every call sets a JSON Content-Type header explicitly.
 * updateVerification returns Response<Unit>, so an error status comes back to the caller instead
 * of being thrown. The other calls throw on a non-2xx status.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.requests.CreateVerificationInput
import com.dorvobex.lite.data.remote.requests.CreateVerificationLog
import com.dorvobex.lite.data.remote.requests.UpdateVerificationInput
import com.dorvobex.lite.data.remote.responses.CreateVerificationResultDto
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto
import com.dorvobex.lite.data.remote.responses.VerificationConfigDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VerificationAPI {

    @Headers("Content-Type:application/json")
    @POST("verifications")
    suspend fun createVerification(@Body createVerificationInput: CreateVerificationInput): CreateVerificationResultDto

    /**
     * Returns Unit, so only a thrown exception tells the caller the log request failed.
     */
    @Headers("Content-Type:application/json")
    @POST("verificationLogs")
    suspend fun createVerificationLog(@Body createVerificationLog: CreateVerificationLog)

    /**
     * Takes no parameters, so the server decides which verification is returned as the latest.
     */
    @GET("verifications")
    @Headers("Content-Type:application/json")
    suspend fun getLatestVerification(): LatestVerificationDto

    /**
     * type is a required, non-null query value, and the reply is parsed as a list of
     * configurations.
     */
    @GET("verificationConfigurations")
    @Headers("Content-Type:application/json")
    suspend fun getVerificationConfigurations(
        @Query("type") type: String
    ): List<VerificationConfigDto>

    /**
     * The verificationId is URL-encoded into the path and the update body is sent as JSON. The
     * caller must check the returned Response for success.
     */
    @Headers("Content-Type:application/json")
    @PATCH("verifications/{verificationId}")
    suspend fun updateVerification(
        @Path("verificationId") verificationId: String,
        @Body updateVerificationInput: UpdateVerificationInput
    ): Response<Unit>

    /**
     * The path segment is cancelVerifications, not verifications, and the reply is parsed as
     * IxrerexVerificationDto.
     */
    @Headers("Content-Type:application/json")
    @PATCH("cancelVerifications/{verificationId}")
    suspend fun cancelVerification(
        @Path("verificationId") verificationId: String,
        @Body cancelVerification: CancelVerification
    ): IxrerexVerificationDto

}
