package com.dorvobex.lite.background

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorvobex.lite.ForceUpdateAppActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.RootedActivity
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.splash.SplashActivity
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the app checks in the background from its start: the workers it schedules sync the
 * stations and the supported app versions (this version is retired on this server, before the app
 * starts), and the device is checked for instrumentation.
 */
@RunWith(RobolectricTestRunner::class)
class StartChecksTest : ServerBackedTest() {

    /**
     * This runs once before any test in the class. The station and the retired version are on the
     * server before the app first starts and its workers sync.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun retireThisVersion() {
            server.putStation("st-klcc", "Station KLCC", "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
            server.retireAppVersion("1.170.0")
        }
    }

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /**
     * The state is given only once it is terminal. It is null while the work is queued or running,
     * and also when there is no such work or more than one.
     */
    private fun finished(uniqueWork: String): WorkInfo.State? =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(uniqueWork)
            .get().singleOrNull()?.state?.takeIf { it.isFinished }

    /** Waits until the app starts an activity of this class, and returns its intent. */
    private fun waitForStart(activity: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        waitUntil("${activity.simpleName} starts") {
            // nextStartedActivity takes intents off the queue. Intents for other classes are
            // dropped, and a match from an earlier poll is kept by the fallback to started.
            started = app.nextStartedActivity?.takeIf { it.component?.className == activity.name } ?: started
            started != null
        }
        return started!!
    }

    @Test
    fun workersScheduledAtStartSyncTheStationsAndARetiredVersionGetsTheUpdateScreen() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        waitUntil("the station sync ran") { finished("SyncStationsWorker") == WorkInfo.State.SUCCEEDED }
        // The worker reports success before its insert of the synced stations (on its own scope) ends.
        waitUntil("the synced station is stored") { runBlocking { GlobalContext.get().get<StationDao>().getAllStations() }.any { it.id == "st-klcc" } }
        // The update screen is built from the intent the app started it with.
        val update = Robolectric.buildActivity(ForceUpdateAppActivity::class.java, waitForStart(ForceUpdateAppActivity::class.java)).setup().get()
        click(update, R.id.button_update_now)
        // The update button opens the store page for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.dorvobex.lite", shadowOf(update).nextStartedActivity.dataString)
    }

    @Test
    fun anInstrumentedDeviceGetsTheRootedScreen() {
        // An instrumentation server listens on its usual port on the device.
        ServerSocket(27042).use {
            // The socket stays open only while the splash runs, and use closes it afterwards.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            waitForStart(RootedActivity::class.java)
        }
    }
}
