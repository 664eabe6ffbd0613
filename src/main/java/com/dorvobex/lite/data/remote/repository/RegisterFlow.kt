/*
 * Builds a flow that registers a new account by sending the phone, name, email, email-consent flag
 * and analytics parameters with the phone and OTP tokens. It then stores the returned session
 * through dbLogin, reports the new user to analytics and emits the parsed account state. An
 * exception from any of these steps is emitted as a Failure typed with AccountError rather than
 * thrown to the collector.
 */
package com.dorvobex.lite.data.remote.repository

import app.util.toAppError
import app.util.withCountryCode
import com.dorvobex.lite.data.dataclass.AccountError
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.dataclass.toAccountState
import com.dorvobex.lite.data.remote.requests.RegisterRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun AccountRepo.registerFlow(
    phone: String,
    isSubscribeEmail: Boolean,
    name: String,
    email: String,
    phoneToken: String,
    otpToken: String,
): Flow<Resource<AccountState>> = flow {
    val phoneWithPrefix = phone.withCountryCode()
    val adjustParams = analyticsManager.getAdjustParams()
    val request = RegisterRequest(
        emailSubscriptionStatus = isSubscribeEmail,
        fullName = name,
        phone = phoneWithPrefix,
        adjustParams = adjustParams,
        email = email
    )
    try {
        val response = authAPI.register(
            deviceId,
            deviceTokenGenerator.generate(),
            phoneToken,
            otpToken,
            analyticsManager.getDistinctId(),
            request
        )
        // The state is parsed once here, so the same value is passed to dbLogin and emitted.
        val state = response.accountStateString.toAccountState()

        val account = dbLogin(response.accessToken, response.refreshToken, state)

        // Runs only after dbLogin returned, so a failed local store reports nothing to analytics.
        analyticsManager.register(
            userId = account.id,
            userName = account.fullName,
            userPhone = account.phone,
            distinctId = response.distinctId
        )
        emit(Resource.Success(state))
    } catch (e: Exception) {
        emit(Resource.Failure(e.toAppError(AccountError::class.java)))
    }
}
