/*
 * Sends one user feedback entry to the remote API and reports the outcome as a flow that emits a
 * single Success or Failure.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.api.FeedbacksAPI
import com.dorvobex.lite.data.remote.requests.CreateUserFeedbackInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.toAppError

class FeedbacksRepo(private val feedbacksAPI: FeedbacksAPI) {

    fun sendUserFeedbacks(
        topic: CreateUserFeedbackInput.TopicEnum,
        feedback: String?,
        npsRating: Int,
        referenceId: String
    ): Flow<Resource<Unit>> {
        // Nothing is sent until the flow is collected, and each new collection sends the feedback
        // again.
        return flow {
            try {
                feedbacksAPI.sendUserFeedbacks(
                    CreateUserFeedbackInput(
                        topic,
                        feedback,
                        npsRating,
                        referenceId
                    )
                )
                emit(Resource.Success(Unit))
            } catch (e: Exception) {
                // Request errors reach the collector as a Failure value instead of being thrown.
                emit(Resource.Failure(e.toAppError()))
            }
        }
    }
}
