package com.dorvobex.lite.data

import android.provider.Settings
import androidx.work.impl.WorkManagerImpl
import com.dorvobex.lite.LiteApplication
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.stub.server.BackendServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountOtpTest {

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer().start()
            System.setProperty(LiteApplication.BASE_URL_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(LiteApplication.BASE_URL_PROPERTY)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun sentCodeIsVerifiedAndWrongCodeRefused() = runBlocking {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val accountRepo = GlobalContext.get().get<AccountRepo>()

        assertTrue(accountRepo.sendOTP("123456789").toList().single() is Resource.Success)
        val code = server.lastOtp("60123456789")!!
        val wrongCode = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

        val refused = accountRepo.verifyOTP("123456789", wrongCode).toList().single()
        assertTrue(refused is Resource.Failure)

        val verified = accountRepo.verifyOTP("123456789", code).toList().single()
        assertEquals("createAccount", (verified as Resource.Success).data.accountStateString)
    }
}
