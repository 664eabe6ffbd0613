/*
 * Retrofit interface with one suspend call that posts a CreateUserFeedbackInput body and reads no
 * response body.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.requests.CreateUserFeedbackInput
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbacksAPI {
    @POST("feedbacks/user-feedbacks")
    suspend fun sendUserFeedbacks(@Body createUserFeedbackInput: CreateUserFeedbackInput)
}
