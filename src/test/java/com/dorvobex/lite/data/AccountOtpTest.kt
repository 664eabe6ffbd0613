package com.dorvobex.lite.data

import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.repository.AccountRepo
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountOtpTest : ServerBackedTest() {

    @Test
    fun sentCodeIsVerifiedAndWrongCodeRefused() = runBlocking {
        AuthFlow.startDevice()
        val accountRepo = GlobalContext.get().get<AccountRepo>()

        // The repository takes the local number, and the server files the code under "60" + that
        // number.
        assertTrue(accountRepo.sendOTP("123456789").toList().single() is Resource.Success)
        val code = server.lastOtp("60123456789")!!
        val wrongCode = AuthFlow.wrongCode(code)

        // single also checks that exactly one result is emitted.
        val refused = accountRepo.verifyOTP("123456789", wrongCode).toList().single()
        assertTrue(refused is Resource.Failure)

        val verified = accountRepo.verifyOTP("123456789", code).toList().single()
        // A new number has no account, so its verified state asks to create one.
        assertEquals("createAccount", (verified as Resource.Success).data.accountStateString)
    }
}
