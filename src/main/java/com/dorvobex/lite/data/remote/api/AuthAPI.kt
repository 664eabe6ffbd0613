/*
 * Retrofit interface for phone-number sign-in: sending and verifying a one-time code, creating,
 * refreshing and ending a session, and registering an account. Most calls identify the device
 * through the x-device-id and x-device-token headers. Session creation and registration also need
 * phone-token and otp-token headers.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.PhoneRequest
import com.dorvobex.lite.data.remote.requests.RegisterRequest
import com.dorvobex.lite.data.remote.requests.VerifyOTPRequest
import com.dorvobex.lite.data.remote.responses.CreateSessionResponse
import com.dorvobex.lite.data.remote.responses.RegisterResponse
import com.dorvobex.lite.data.remote.responses.VerifyOTPResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AuthAPI {

    /**
     * voice and resend go out as boolean query parameters next to the phone number body. The call
     * reads no response body, so only an exception signals failure.
     */
    @POST("auth/otp/send")
    suspend fun sendOTP(
        @Header("x-device-id") deviceId: String,
        @Header("x-device-token") deviceToken: String,
        @Query("voice") isVoice: Boolean,
        @Query("resend") isResend: Boolean,
        @Body phoneRequest: PhoneRequest
    )

    @POST("auth/otp/verify")
    suspend fun verifyOTP(
        @Header("x-device-id") deviceId: String,
        @Header("x-device-token") deviceToken: String,
        @Body verifyOTPRequest: VerifyOTPRequest
    ): VerifyOTPResponse

    /**
     * This call is not a suspend function. It returns a Call that the caller must execute or
     * enqueue, which lets it run synchronously outside a coroutine.
     */
    @PUT("auth/token")
    fun updateSession(
        @Header("refresh-token") refreshToken: String,
        @Header("x-device-id") deviceId: String,
    ): Call<CreateSessionResponse>

    /**
     * The access token travels in an access-token header, and no response body is read.
     */
    @POST("auth/logout")
    suspend fun deleteSession(
        @Header("access-token") accessToken: String,
        @Header("x-device-id") deviceId: String,
    )

    @POST("auth/otp")
    suspend fun createSession(
        @Header("x-device-id") deviceId: String,
        @Header("x-device-token") deviceToken: String,
        @Header("phone-token") phoneToken: String,
        @Header("otp-token") otpToken: String,
        @Body phoneRequest: PhoneRequest
    ): CreateSessionResponse

    /**
     * Registration needs the same four headers as createSession plus x-distinct-id.
     */
    @PUT("registration/create-account")
    suspend fun register(
        @Header("x-device-id") deviceId: String,
        @Header("x-device-token") deviceToken: String,
        @Header("phone-token") phoneToken: String,
        @Header("otp-token") otpToken: String,
        @Header("x-distinct-id") distinctId: String,
        @Body registerRequest: RegisterRequest
    ): RegisterResponse
}
