/*
 * Builds a flow that asks the server to send a one-time code to the phone, with its country code
 * prefixed; isVoice and isResend pass through unchanged. It emits Success once the call returns,
 * otherwise Failure with the converted error.
 */
package com.dorvobex.lite.data.remote.repository

import app.util.toAppError
import app.util.withCountryCode
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.requests.PhoneRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AccountRepo.sendOTPFlow(phone: String, isVoice: Boolean, isResend: Boolean): Flow<Resource<Unit>> = flow {
    try {
        authAPI.sendOTP(
            deviceId,
            deviceTokenGenerator.generate(),
            isVoice,
            isResend,
            PhoneRequest(phone = phone.withCountryCode())
        )
        emit(Resource.Success(Unit))
    } catch (e: Exception) {
        emit(Resource.Failure(e.toAppError()))
    }
}
