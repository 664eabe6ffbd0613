/*
 * Retrofit interface with one suspend call that posts a SubscriptionRequest to bus/subscribe and
 * returns the decoded SubscriptionResponse.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.SubscriptionRequest
import com.dorvobex.lite.data.remote.responses.SubscriptionResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BusAPI {

    @POST("bus/subscribe")
    suspend fun subscribe(
        @Body subscriptionRequest: SubscriptionRequest
    ): SubscriptionResponse
}
