/*
 * Builds one GenerateOtacRequest body from provider and payment metadata for two API calls, one
 * generating a token under a pin token and one updating an existing otac. Each call is exposed as
 * a cold Flow that emits Success with the response or Failure from toAppError.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.api.OtacApi
import com.dorvobex.lite.data.remote.requests.GenerateOtacRequest
import com.dorvobex.lite.data.remote.requests.PaymentMetaData
import com.dorvobex.lite.data.remote.responses.GenerateOtacResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.toAppError

/**
 * OTAC Repository
 */
class OtacRepo(
    private val otacApi: OtacApi
) {
    /**
     * Generate new OTAC token
     */
    fun generateOtac(
        pinToken: String,
        paymentProvider: String?,
        paymentMetaData: PaymentMetaData? = null
    ): Flow<Resource<GenerateOtacResponse>> = flow {
        try {
            // paymentProvider may be null and paymentMetaData defaults to null; both go into the
            // request unchanged.
            val request = GenerateOtacRequest(
                paymentProvider = paymentProvider,
                paymentMetaData = paymentMetaData
            )
            val response = otacApi.generateOtac(pinToken, request)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    /**
     * Update an existing OTAC token
     */
    fun updateOtac(
        otac: String,
        paymentProvider: String?,
        paymentMetaData: PaymentMetaData? = null
    ): Flow<Resource<GenerateOtacResponse>> = flow {
        try {
            val request = GenerateOtacRequest(
                paymentProvider = paymentProvider,
                paymentMetaData = paymentMetaData
            )
            // The update keys the call by the existing otac instead of a pin token, yet returns
            // the same response type as generation.
            val response = otacApi.updateOtac(otac, request)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

}
