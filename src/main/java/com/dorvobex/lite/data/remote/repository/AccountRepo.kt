package com.dorvobex.lite.data.remote.repository

import app.util.ErrorMapper
import app.util.withCountryCode
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.requests.VerifyOTPRequest
import com.dorvobex.lite.data.remote.requests.VerifyPasscodeRequest
import com.dorvobex.lite.data.remote.responses.VerifyOTPResponse
import kotlinx.coroutines.flow.flow

class AccountRepo {

    /**
     * Cold flow: the request runs again for each collector, and a failure is emitted as
     * Resource.Failure instead of being thrown.
     */
    fun verifyOTP(phone: String, otp: String) = flow<Resource<VerifyOTPResponse>> {
        // The phone number is sent with the country code added, so callers pass it without one.
        val request = VerifyOTPRequest(phoneNumber = phone.withCountryCode(), otp)
        try {
            val result = authAPI.verifyOTP(
                deviceId,
                deviceTokenGenerator.generateToken(),
                request
            )
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

    /**
     * Success carries Unit because only the absence of an exception matters here.
     */
    fun verifyPasscode(passcode: String) = flow<Resource<Unit>> {
        val request = VerifyPasscodeRequest(passcode)
        try {
            accountAPI.verifyPasscode(request)
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Failure(ErrorMapper.toAppError(e)))
        }
    }

}
