/*
 * Retrofit endpoints for wallet creation, balance and limit reads, bank top-ups, payment methods,
 * transaction history and timeline, and OTP-based passcode changes. Each call is a suspend
 * function, and its relative path resolves against the base URL of the Retrofit instance that
 * builds this interface. Calls that return a parsed body or Unit throw on a non-2xx status.
 * changePasscodeByOTP returns Response<Unit> instead, so its caller must check the status itself.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.remote.requests.ChangePasscodeRequest
import com.dorvobex.lite.data.remote.requests.CreateWalletRequest
import com.dorvobex.lite.data.remote.requests.PhoneRequest
import com.dorvobex.lite.data.remote.requests.TopUpBankRequest
import com.dorvobex.lite.data.remote.requests.VerifyOTPRequest
import com.dorvobex.lite.data.remote.responses.GetPaymentDetailsResponse
import com.dorvobex.lite.data.remote.responses.GetWalletBalanceResponse
import com.dorvobex.lite.data.remote.responses.GetWalletLimitResponse
import com.dorvobex.lite.data.remote.responses.PaymentMethodResponse
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse
import com.dorvobex.lite.data.remote.responses.PendingTopupResponse
import com.dorvobex.lite.data.remote.responses.ResendReceiptResponse
import com.dorvobex.lite.data.remote.responses.TopUpInfoResponse
import com.dorvobex.lite.data.remote.responses.VerifyOTPResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentAPI {

    /**
     * Returns Unit, so the reply body is ignored; the caller learns of failure only through a
     * thrown exception.
     */
    @POST("wallets")
    suspend fun createWallet(@Body createWalletRequest: CreateWalletRequest)

    @GET("wallets/balance")
    suspend fun getWalletBalance(): GetWalletBalanceResponse

    @GET("wallets/limit")
    suspend fun getWalletLimit(): GetWalletLimitResponse

    @POST("wallets/topup/bank-account")
    suspend fun topUpBank(@Body topUpBankRequest: TopUpBankRequest): TopUpInfoResponse

    /**
     * Like createWallet, this call returns nothing, and success means only that it finished
     * without throwing.
     */
    @PUT("wallets/topup/{transactionId}/cancel")
    suspend fun cancelTopUp(@Path(value = "transactionId") transactionId: String)

    @PUT("wallets/topup/{transactionId}/resend-receipt")
    suspend fun resendTopUpReceipt(@Path(value = "transactionId") transactionId: String): ResendReceiptResponse

    @GET("wallets/users/payment/details")
    suspend fun getPaymentDetails(): GetPaymentDetailsResponse

    /**
     * getBalanceInfo is a non-null Boolean, so it is always sent as true or false.
     */
    @GET("payments/payment-methods")
    suspend fun getPaymentMethods(@Query(value = "getBalanceInfo") getBalanceInfo: Boolean): List<PaymentMethodResponse>

    @GET("payments/payment-methods/{id}/balance")
    suspend fun getBalanceByPaymentMethodId(@Path("id") id: String): GetWalletBalanceResponse

    /**
     * Null filters are left out of the query string, so a call that passes only perPage=20 and
     * page=1 sends view=v4&perPage=20&page=1. The date strings are sent exactly as given.
     */
    @GET("payments/transactions")
    suspend fun getTransactions(
        @Query("view") view: String = "v4",
        @Query("perPage") perPage: Int,
        @Query("page") pageNumber: Int,
        @Query("from") startDate: String? = null,
        @Query("to") endDate: String? = null,
        @Query("referenceType") referenceType: String? = null,
        @Query("isCircleTransaction") isCircleTransaction: Boolean? = null
    ): List<PaymentTransaction>

    @GET("payments/transactions/{transactionId}")
    suspend fun getPaymentTransaction(@Path("transactionId") transactionId: String): PaymentTransaction

    /**
     * Both ids are optional and are omitted when null, so a call with neither sends no query
     * parameters.
     */
    @GET("payments/transactions/timeline")
    suspend fun getPaymentTransactionTimeline(
        @Query("transactionId") transactionId: String? = null,
        @Query("orderId") orderId: String? = null
    ): List<PaymentTimelineResponse>

    @GET("payments/wallets/topup/pending-transactions")
    suspend fun getPendingTopupTransactions(): PendingTopupResponse

    /**
     * Both flags are required. For example, isVoice=false and isResend=true send
     * ?voice=false&resend=true, with the phone in the body.
     */
    @POST("payments/otp/send")
    suspend fun sendOTP(
        @Query("voice") isVoice: Boolean,
        @Query("resend") isResend: Boolean,
        @Body phoneRequest: PhoneRequest
    )

    @POST("payments/otp/verify")
    suspend fun verifyOTP(@Body verifyOTPRequest: VerifyOTPRequest): VerifyOTPResponse

    /**
     * Returning Response<Unit> means an error status does not throw; the caller reads isSuccessful
     * or code from the Response.
     */
    @POST("payments/wallets/change-wallet-pin-by-otp-token")
    suspend fun changePasscodeByOTP(@Body changePasscodeRequest: ChangePasscodeRequest): Response<Unit>
}
