package com.dorvobex.lite.home

import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.lite.data.local.database.StationDao
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    private fun putKualaLumpurStations() {
        // From the list test's point at 3.1310, 101.6700, KLCC is about 5.5 km away, Bangsar 0.2
        // km, Shah Alam 18 km and Ipoh about 160 km.
        server.putStation("st-klcc", "Station KLCC", "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        server.putStation("st-bangsar", "Station Bangsar", "Jalan Maarof, Bangsar", 3.1300, 101.6710)
        server.putStation("st-shah-alam", "Station Shah Alam", "Persiaran Kayangan, Shah Alam", 3.0733, 101.5185)
        server.putStation("st-ipoh", "Station Ipoh", "Jalan Sultan Idris Shah, Ipoh", 4.5975, 101.0901)
    }

    @Test
    fun signedInStartShowsTheBalanceAndTheNearestStation() {
        putKualaLumpurStations()
        HomeFlow.signIn(server, "60123460001")
        server.creditWallet("60123460001", BigDecimal("42.50"))
        // About 80 m from KLCC, much nearer than any other station.
        HomeFlow.placeDevice(3.1585, 101.7120)

        val main = HomeFlow.launch()

        waitUntil("the balance shows") { text(main, R.id.textView_payment_method) == "RM 42.50" }
        waitUntil("the nearest station shows") { text(main, R.id.textView_station_name) == "Station KLCC" }
        assertFalse(isShown(main, R.id.layout_prompt_location_permission))
        // A top-up elsewhere reaches home through the wallet-balance stream.
        server.creditWallet("60123460001", BigDecimal("7.50"))
        waitUntil("the new balance shows") { text(main, R.id.textView_payment_method) == "RM 50.00" }
    }

    @Test
    fun withoutLocationPermissionHomeAsksForIt() {
        putKualaLumpurStations()
        // placeDevice is not called, so the app never gets location permission.
        HomeFlow.signIn(server, "60123460002")

        val main = HomeFlow.launch()

        waitUntil("the location prompt shows") { isShown(main, R.id.layout_prompt_location_permission) }
        assertFalse(isShown(main, R.id.layout_station))
    }

    @Test
    fun farFromEveryStationHomeSaysNoneIsNear() {
        putKualaLumpurStations()
        HomeFlow.signIn(server, "60123460005")
        // Every station is over 1,000 km from this point.
        HomeFlow.placeDevice(5.9804, 116.0735)

        val main = HomeFlow.launch()

        waitUntil("no station near shows") { isShown(main, R.id.layout_station_not_available) }
        assertFalse(isShown(main, R.id.layout_station))
    }

    @Test
    fun homeShowsThePaymentErrorWhenTheServerFails() {
        HomeFlow.signIn(server, "60123460003")
        // The port is kept so the server comes back at the same address for the class's other
        // tests.
        val port = URI(server.baseUrl).port
        server.stop()
        try {
            val main = HomeFlow.launch()

            waitUntil("the payment method error shows") { isShown(main, R.id.textview_payment_method_error) }
            assertTrue(isShown(main, R.id.button_refresh_payment_method))
            assertFalse(isShown(main, R.id.layout_payment_method))
        } finally {
            // Runs even when an assertion fails, so later tests still have a server.
            server.start(port)
        }
    }

    /** Signs in with the device at the place given; once home has synced the stations, opens the nearby list. */
    private fun stationListAt(phone: String, latitude: Double, longitude: Double): MainActivity {
        putKualaLumpurStations()
        HomeFlow.signIn(server, phone)
        HomeFlow.placeDevice(latitude, longitude)
        val main = HomeFlow.launch()
        val stationDao = GlobalContext.get().get<StationDao>()
        // Opening the list before all four stations are stored could show only part of them.
        waitUntil("home has synced the stations") { runBlocking { stationDao.getAllStations().size } == 4 }
        HomeFlow.navController(main).navigate(HomeFragmentDirections.actionHomeFragmentToNearbyStationsFragment())
        return main
    }

    /** Stations over 30 km from the device are left out. */
    @Test
    fun stationListShowsTheServedStationsNearestFirst() {
        val main = stationListAt("60123460004", 3.1310, 101.6700)

        // Ipoh, about 160 km away, is the one left out.
        waitUntil("the list shows three stations") { HomeFlow.listedStations(main).size == 3 }
        assertEquals(
            listOf("Station Bangsar", "Station KLCC", "Station Shah Alam"),
            HomeFlow.listedStations(main)
        )
    }

    @Test
    fun stationListWithNoStationNearbySaysSo() {
        // The nearest station, Ipoh, is about 120 km from this point, so none is within 30 km.
        val main = stationListAt("60123460006", 5.4164, 100.3327)

        waitUntil("the list says no station is nearby") { isShown(main, R.id.textView_empty_station) }
        assertEquals(emptyList<String>(), HomeFlow.listedStations(main))
    }
}
