/*
 * Wraps the blacklist API's state and fraud-profile calls in two forms. Cold flows emit one
 * Resource.Success or a Failure mapped by ErrorMapper. Suspend variants return the raw response
 * and let exceptions reach the caller.
 */
package com.dorvobex.lite.data.remote.repository

import app.util.ErrorMapper
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.api.BlacklistAPI
import com.dorvobex.lite.data.remote.responses.BlacklistStateResponse
import com.dorvobex.lite.data.remote.responses.FraudProfileResponse
import kotlinx.coroutines.flow.flow

class BlacklistRepo(
    private val blacklistAPI: BlacklistAPI
) {
    fun getBlacklistState() = flow<Resource<BlacklistStateResponse>> {

        try {
            val result = blacklistAPI.getState()
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    fun getFraudProfile() = flow<Resource<FraudProfileResponse>> {

        try {
            val result = blacklistAPI.getFraudProfile()
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    /**
     * No error mapping here, so callers must handle exceptions themselves.
     */
    suspend fun getFraudProfileSuspend() = blacklistAPI.getFraudProfile()

    suspend fun getStateSuspend() = blacklistAPI.getState()


}
