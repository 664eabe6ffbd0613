/*
 * Retrofit interface for the signed-in user's account: profile reads and updates, promo code,
 * passcode check, settings and the verification email. Every call is a suspend function, so it
 * must run in a coroutine. It returns the decoded body directly. Relative paths resolve against
 * the base URL of the Retrofit instance that builds the interface.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.SetPromoCodeRequest
import com.dorvobex.lite.data.remote.requests.UpdateAccountRequest
import com.dorvobex.lite.data.remote.requests.UpdateAccountSettingsRequest
import com.dorvobex.lite.data.remote.requests.VerifyPasscodeRequest
import com.dorvobex.lite.data.remote.responses.GetAccountResponse
import com.dorvobex.lite.data.remote.responses.GetAccountSettingsResponse
import com.dorvobex.lite.data.remote.responses.SetPromoCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface AccountAPI {

    @GET("accounts")
    suspend fun getAccountInfo(): GetAccountResponse

    /**
     * The with-pin-token variants pass the token in the x-pin-token header. Their bodies and
     * response types match the plain variants.
     */
    @GET("accounts/with-pin-token")
    suspend fun getAccountInfoWithPinToken(
        @Header("x-pin-token") pinToken: String,
    ): GetAccountResponse

    @PUT("accounts")
    suspend fun updateAccountInfo(
        @Body updateAccountRequest: UpdateAccountRequest,
    ): GetAccountResponse

    @PUT("accounts/with-pin-token")
    suspend fun updateAccountInfoWithPinToken(
        @Header("x-pin-token") pinToken: String,
        @Body updateAccountRequest: UpdateAccountRequest,
    ): GetAccountResponse

    @PUT("registration/promo-code")
    suspend fun setPromoCode(
        @Body setPromoCodeRequest: SetPromoCodeRequest,
    ): SetPromoCodeResponse

    /**
     * It declares no return type, so success is shown only by the call returning. Under Retrofit,
     * a non-2xx response surfaces as an exception.
     */
    @POST("accounts/pin/verify")
    suspend fun verifyPasscode(
        @Body verifyPasscodeRequest: VerifyPasscodeRequest,
    )

    /**
     * The settings paths begin with account/, not with the accounts/ prefix used by the other
     * account calls.
     */
    @GET("account/settings")
    suspend fun getAccountSettings(): GetAccountSettingsResponse

    @PUT("account/settings")
    suspend fun updateAccountSettings(
        @Body updateAccountSettingsRequest: UpdateAccountSettingsRequest
    ): GetAccountSettingsResponse

    @POST("accounts/profile/email-verification")
    suspend fun sendVerificationEmail(): Boolean
}
