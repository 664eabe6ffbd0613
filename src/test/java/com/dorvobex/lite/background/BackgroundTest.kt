package com.dorvobex.lite.background

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.home.HomeFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the app does in the background from its start: the workers it schedules, and the
 * maintenance and variables streams, which change what a signed-in user sees on home.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    private fun finished(uniqueWork: String): WorkInfo.State? =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(uniqueWork)
            .get().singleOrNull()?.state?.takeIf { it.isFinished }

    @Test
    fun workersScheduledAtStartSyncTheStationsAndTheSupportedVersion() {
        server.putStation("st-klcc", "Station KLCC", "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        server.retireAppVersion("1.170.0")
        HomeFlow.signIn(server, "60123470001")

        HomeFlow.launch()

        waitUntil("the station sync ran") { finished("SyncStationsWorker") == WorkInfo.State.SUCCEEDED }
        val stations = runBlocking { GlobalContext.get().get<StationDao>().getAllStations() }
        assertTrue(stations.any { it.id == "st-klcc" })
        waitUntil("the version check ran") { finished("SyncAppVersionsWorker") == WorkInfo.State.SUCCEEDED }
        assertTrue("a retired version needs an update", GlobalContext.get().get<MaintenanceRepo>().isAppUpdateRequired.value)
    }

    @Test
    fun theWholeSystemUnderMaintenanceShowsTheMaintenanceScreenUntilItEnds() {
        HomeFlow.signIn(server, "60123470002")
        val main = HomeFlow.launch()
        val nav = HomeFlow.navController(main)
        waitUntil("the system state is followed") { server.openStreams("system-state") > 0 }

        server.setEntireSystemUnderMaintenance(true)
        waitUntil("the maintenance screen shows") { nav.currentDestination?.id == R.id.globalMaintenanceFragment }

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

        server.setVariable("lite_app_total_outage", "{}")
        waitUntil("home is back") { nav.currentDestination?.id == R.id.homeFragment }
    }
}
