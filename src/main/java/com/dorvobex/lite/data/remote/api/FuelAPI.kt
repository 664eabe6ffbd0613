/*
 * Retrofit interface for fuel orders: options, creating, retrying, reading, listing and cancelling
 * orders, and downloading a receipt PDF.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.CreateOrderRequest
import com.dorvobex.lite.data.remote.responses.FuelOrderResponse
import com.dorvobex.lite.data.remote.responses.UserFuelOptions
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FuelAPI {

    @GET("fuel/orders/options")
    suspend fun getUserFuelOptions(): UserFuelOptions

    /**
     * The PDF comes back as a raw ResponseBody and is not parsed. The caller must read it and
     * close it.
     */
    @GET("fuel/orders/receipt/{orderId}/download")
    suspend fun downloadFuelReceiptPDF(@Path("orderId") orderId: String): ResponseBody

    /**
     * The caller supplies the x-idempotency-key header value with each create request.
     */
    @POST("fuel/orders")
    suspend fun createOrder(
        @Header("x-idempotency-key") idempotencyKey: String,
        @Body createOrderRequest: CreateOrderRequest,
    ): FuelOrderResponse

    @POST("fuel/orders/{orderId}/retry")
    suspend fun retryPlaceOrder(
        @Path("orderId") orderId: String,
    ): FuelOrderResponse

    /**
     * This path has no fuel/ prefix, unlike the other order calls.
     */
    @GET("orders/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: String): FuelOrderResponse

    /**
     * active defaults to true, so a call with no argument sends active=true. The result is a list,
     * which may be empty.
     */
    @GET("fuel/orders")
    suspend fun getActiveOrder(@Query("active") active: Boolean = true): List<FuelOrderResponse>

    /**
     * READ_TIMEOUT is declared as a header that defaults to 60000. Because orderId follows a
     * defaulted parameter, callers who leave the header out must pass orderId by name.
     */
    @PUT("fuel/orders/{orderId}/cancel")
    suspend fun cancelOrder(@Header("READ_TIMEOUT") timeout: String = "60000", @Path("orderId") orderId: String)

}
