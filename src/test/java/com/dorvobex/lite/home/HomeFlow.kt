package com.dorvobex.lite.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.splash.SplashActivity
import com.dorvobex.stub.server.BackendServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the home tests share: an account signed in on this device, and the launcher started as the
 * user starts the app.
 */
object HomeFlow {

    /**
     * Makes the account on the server and signs in on this device with the code the server sends,
     * as an earlier log-in would have left the app.
     */
    fun signIn(server: BackendServer, phone: String) = runBlocking {
        AuthFlow.registerOnServer(server, phone)
        val accountRepo = GlobalContext.get().get<AccountRepo>()
        // The local number without the country code: "60123470001" becomes "123470001". A number
        // without "60" is left unchanged.
        val local = phone.removePrefix("60")
        // single() throws unless the flow emits exactly one item.
        assertTrue(accountRepo.sendOTP(local).toList().single() is Resource.Success)
        // Fails if the server sent no code to this phone.
        val verified = accountRepo.verifyOTP(local, server.lastOtp(phone)!!).toList().single()
        // The cast throws if verification did not succeed.
        val tokens = (verified as Resource.Success).data
        val session = accountRepo.createSession(local, tokens.phoneToken, tokens.otpToken, AccountState.WALLET_LINKED).toList()
        assertTrue("signed in", session.single() is Resource.Success)
    }

    /**
     * Gives the app location permission, turns location on and puts the device at the given point,
     * through the host's location services.
     */
    fun placeDevice(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Permission is granted before location is turned on and set, so the app can read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    /**
     * Starts the launcher and follows it to the main activity. A link is opened as the system
     * opens it: it resolves to the launcher, which hands it on to the main activity.
     */
    fun launch(link: Uri? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // With no link the launcher gets a plain intent with no data.
        val start = link?.let { Intent(Intent.ACTION_VIEW, it) } ?: Intent()
        // With a link, the manifest itself must route it to the launcher.
        link?.let { assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(start, 0)!!.activityInfo.name) }
        // setClassName makes the intent explicit, so the launcher starts even when no link is
        // given.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start.setClassName(app, SplashActivity::class.java.name)).setup().get()
        // Takes the launcher's next started intent out of the queue. It is expected to be the main
        // activity's.
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        // The link must reach the main activity unchanged, or stay null when there was none.
        assertEquals(link, toMain.data)
        return Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
    }

    fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController

    /** The station names the nearby list shows, top to bottom. */
    fun listedStations(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_stations) ?: return emptyList()
        // Rows without a station name view are skipped rather than counted.
        return (0 until list.childCount).mapNotNull { index ->
            list.getChildAt(index).findViewById<TextView>(R.id.textView_station_name)?.text?.toString()
        }
    }

    /** The text of the view with this id, or null while it is not on the screen. */
    fun text(activity: Activity, id: Int): String? = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Checks only this view's own visibility, not its parents'.
     */
    fun isShown(activity: Activity, id: Int): Boolean = activity.findViewById<View>(id)?.visibility == View.VISIBLE
}
