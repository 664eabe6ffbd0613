package com.dorvobex.lite.home

import android.provider.Settings
import androidx.work.impl.WorkManagerImpl
import com.dorvobex.lite.LiteApplication
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.stub.server.BackendServer
import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import java.net.URI
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    companion object {
        private lateinit var server: BackendServer
        private val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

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

    @Before
    fun device() {
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, AuthFlow.DEVICE_ID
        )
    }

    @After
    fun stopApp() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        // The analytics SDK installs a process-wide handler that ends the process on any uncaught
        // exception; a real process ends with its app, so the next test starts without it.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
    }

    @Test
    fun signedInStartShowsTheBalanceAndAsksForLocation() {
        HomeFlow.signIn(server, "60123460001")
        server.creditWallet("60123460001", BigDecimal("42.50"))

        val main = HomeFlow.launch()

        waitUntil("the balance shows") { text(main, R.id.textView_payment_method) == "RM 42.50" }
        waitUntil("the location prompt shows") { isShown(main, R.id.layout_prompt_location_permission) }
        assertFalse(isShown(main, R.id.layout_station))
    }

    @Test
    fun homeShowsThePaymentErrorWhenTheServerFails() {
        HomeFlow.signIn(server, "60123460003")
        val port = URI(server.baseUrl).port
        server.stop()
        try {
            val main = HomeFlow.launch()

            waitUntil("the payment method error shows") { isShown(main, R.id.textview_payment_method_error) }
            assertTrue(isShown(main, R.id.button_refresh_payment_method))
            assertFalse(isShown(main, R.id.layout_payment_method))
        } finally {
            server.start(port)
        }
    }

    /**
     * With no fix from the device the list measures from the app's fallback location, central
     * Kuala Lumpur (LocationRequester.ZERO_LOCATION); stations over 30 km away are left out.
     */
    @Test
    fun stationListShowsTheServedStationsNearestFirst() {
        server.putStation("st-klcc", "Station KLCC", "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        server.putStation("st-bangsar", "Station Bangsar", "Jalan Maarof, Bangsar", 3.1300, 101.6710)
        server.putStation("st-shah-alam", "Station Shah Alam", "Persiaran Kayangan, Shah Alam", 3.0733, 101.5185)
        server.putStation("st-ipoh", "Station Ipoh", "Jalan Sultan Idris Shah, Ipoh", 4.5975, 101.0901)
        HomeFlow.signIn(server, "60123460004")
        HomeFlow.placeDevice(3.1310, 101.6700)
        val main = HomeFlow.launch()
        val stationDao = GlobalContext.get().get<StationDao>()
        waitUntil("home has synced the stations") { runBlocking { stationDao.getAllStations().size } == 4 }
        // The app's start reads the system's maintenance state through MaintenancePubsub, which the
        // Application does not start yet; the list is built once that state is known.
        GlobalContext.get().get<MaintenanceRepo>().syncMaintenanceState()

        HomeFlow.navController(main).navigate(HomeFragmentDirections.actionHomeFragmentToNearbyStationsFragment())

        waitUntil("the list shows three stations") { HomeFlow.listedStations(main).size == 3 }
        assertEquals(
            listOf("Station Bangsar", "Station KLCC", "Station Shah Alam"),
            HomeFlow.listedStations(main)
        )
    }
}
