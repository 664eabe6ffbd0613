/*
 * Retrofit endpoints for downloading a receipt PDF and for asking the server to resend store and
 * fuel order receipts.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.ResendReceiptResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ReceiptAPI {
    @GET("receipts/pdf")
    @Streaming
    suspend fun downloadPDFReceipt(
        @Query(value = "userId") userId: String,
        @Query(value = "referenceId") referenceId: String,
        @Query(value = "type") type: String,
        @Query(value = "token") accessToken: String
    ): ResponseBody

    /**
     * Both resend calls POST with no body and parse a ResendReceiptResponse; they differ only in
     * the path suffix.
     */
    @POST("receipts/{orderId}/store-order")
    suspend fun resendStoreOrder(@Path("orderId") orderId: String): ResendReceiptResponse

    @POST("receipts/{orderId}/petrol-order")
    suspend fun resendFuelReceipt(@Path("orderId") orderId: String): ResendReceiptResponse
}
