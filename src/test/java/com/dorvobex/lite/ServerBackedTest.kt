package com.dorvobex.lite

import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.stub.server.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A test class whose tests start the app against one stand-in server: the server runs for the
 * class, and each test's app is ended after it.
 */
abstract class ServerBackedTest {

    companion object {
        lateinit var server: BackendServer

        /** Starts the stand-in backend and points the app at it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer().start()
            // Set only after the server starts, since its base URL is known only then and the app
            // reads it at start.
            System.setProperty(LiteApplication.BASE_URL_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Cleared so that no later test class sees this server's address.
            System.clearProperty(LiteApplication.BASE_URL_PROPERTY)
        }
    }

    @After
    fun stopApp() = AuthFlow.stop()
}
