package com.dorvobex.lite.background

import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The maintenance and variables streams the app follows from its start, which change what a
 * signed-in user sees on home.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun theWholeSystemUnderMaintenanceShowsTheMaintenanceScreenUntilItEnds() {
        HomeFlow.signIn(server, "60123470002")
        val main = HomeFlow.launch()
        val nav = HomeFlow.navController(main)
        // The state is changed only once the app follows the stream, so the change reaches it
        // through the stream.
        waitUntil("the system state is followed") { server.openStreams("system-state") > 0 }

        server.setEntireSystemUnderMaintenance(true)
        waitUntil("the maintenance screen shows") { nav.currentDestination?.id == R.id.globalMaintenanceFragment }

        // Ending maintenance returns the user to home with no further action.
        server.setEntireSystemUnderMaintenance(false)
        waitUntil("home is back") { nav.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun aVariableChangedOnTheServerReachesTheFlagsThroughTheStream() {
        HomeFlow.signIn(server, "60123470003")
        val main = HomeFlow.launch()
        val nav = HomeFlow.navController(main)
        waitUntil("the variables are followed") { server.openStreams("variables") > 0 }

        // The total-outage flag takes the app down as the whole system's maintenance does.
        server.setVariable("lite_app_total_outage", """{"title": {"en": "Outage"}, "message": {"en": "Back soon"}}""")

        waitUntil("the outage screen shows") { nav.currentDestination?.id == R.id.globalMaintenanceFragment }

        // An empty object clears the outage, and home returns.
        server.setVariable("lite_app_total_outage", "{}")
        waitUntil("home is back") { nav.currentDestination?.id == R.id.homeFragment }
    }
}
