/*
 * Wraps the membership API's current-tier call in a cold Flow that emits Resource.Success with the
 * response, or Resource.Failure holding the caught exception mapped through toAppError.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.api.MembershipApi
import com.dorvobex.lite.data.remote.responses.MembershipTierResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.toAppError

/**
 * Membership Repository
 */
class MembershipRepo(
    private val membershipApi: MembershipApi
) {
    /**
     * Get current user's tier and benefits
     */
    fun getCurrentUserTier(): Flow<Resource<MembershipTierResponse>> = flow {
        try {
            // The network call runs only when the flow is collected, once for each collection.
            val response = membershipApi.getCurrentUserTier()
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }
}
