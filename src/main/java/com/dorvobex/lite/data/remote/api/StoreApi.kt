/*
 * Single Retrofit call that reads one store order by id and parses the reply as a
 * StoreOrderResponse.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.StoreOrderResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreApi {

    @GET("store-orders/{orderId}")
    suspend fun readStoreOrder(@Path("orderId") orderId: String): StoreOrderResponse
}
