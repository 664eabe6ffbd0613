/*
 * Single Retrofit endpoint that posts a SubscriptionRequest to pubsub/subscribe and parses the
 * reply as a SubscriptionResponse.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.SubscriptionRequest
import com.dorvobex.lite.data.remote.responses.SubscriptionResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PubSubApi {
    @POST("pubsub/subscribe")
    suspend fun subscribe(@Body input: SubscriptionRequest): SubscriptionResponse
}
