/*
 * Tracks the device location with the fused location provider and publishes each fix both as a
 * StateFlow of UserLocation and as analytics super properties. Callers first check permission and
 * location services through the static helpers or hasLocationAccess, can ask the user to resolve
 * settings with checkLocationSettings, and then call startLocationUpdates. Every fix, whether the
 * seeded last location or a periodic update, passes through onLocationResult. The started flag and
 * handlerThread are the shared state that ties startLocationUpdates, stopLocationUpdates and
 * restart together. requestCurrentLocation is a separate one-shot path that leaves the flow
 * untouched.
 */
package com.dorvobex.lite.manager

import app.analytics.EventProperty
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.HandlerThread
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.data.dataclass.UserLocation
import app.util.MoneyFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.logging.Logger
import app.storage.toUserLocation

class LocationRequester(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
) : LocationCallback() {

    /**
     * True only between a successful startLocationUpdates and the next stopLocationUpdates; it
     * guards against registering the callback twice.
     */
    private var started = false
    /**
     * Created fresh on each start and quit on stop. It is touched only while started is true, so
     * it is always initialized when stopLocationUpdates uses it.
     */
    private lateinit var handlerThread: HandlerThread

    companion object {
        fun isLocationPermissionGranted(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun isLocationServicesEnabled(context: Context): Boolean {
            // From Android P the LocationManager flag is read directly. Older versions read
            // LOCATION_MODE and default to OFF, so a missing setting counts as disabled.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.isLocationEnabled
            } else {
                // For versions below Android P
                @Suppress("DEPRECATION")
                Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
                ) != Settings.Secure.LOCATION_MODE_OFF
            }
        }

        val ZERO_LOCATION: Location = Location("").apply {
            latitude = 3.1388464
            longitude = 101.6547144
        }
    }

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The one request drives both continuous updates and the settings check in
     * checkLocationSettings, so the resolution dialog asks for what the updates need.
     */
    val locationRequest: LocationRequest by lazy {
        // Updates arrive about every 5 s, never faster than every 2 s, and only after a move of at
        // least 15 m. Standing still therefore yields no new fixes.
        LocationRequest.create().apply {
            setInterval(5000L)
            setFastestInterval(2000L)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setSmallestDisplacement(15f)
            setWaitForAccurateLocation(false)
        }
    }

    /**
     * Holds a default UserLocation until the first fix arrives, so collectors always have a value.
     */
    private val locationState = MutableStateFlow(UserLocation())
    val locationFlow: StateFlow<UserLocation> = locationState.asStateFlow()

    val currentLocation: UserLocation
        get() = locationState.value

    private var userLocation: UserLocation = UserLocation()
    private val mutex = CancellationTokenSource()

    /**
     * Called on the handler thread's looper for periodic updates, and directly from the
     * lastLocation listener when seeding at start.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        Logger.instance.log(
            "%s %s",
            locationResult.lastLocation?.latitude.toString(),
            locationResult.lastLocation?.longitude.toString()
        )
        // A result without a last location changes nothing. Otherwise latitude and longitude are
        // sent to analytics formatted to 6 decimals, and the flow is updated last.
        locationResult.lastLocation?.let {
            analyticsManager.setSuperProperty(
                EventProperty.LATITUDE,
                MoneyFormatter.formatDecimal(it.latitude, 6)
            )
            analyticsManager.setSuperProperty(
                EventProperty.LONGITUDE,
                MoneyFormatter.formatDecimal(it.longitude, 6)
            )
            analyticsManager.setSuperProperty(
                EventProperty.GPS_ACCURACY,
                it.accuracy.toString()
            )
            locationState.value = it.toUserLocation()
        }
    }

    /**
     * Runs the settings check against the same locationRequest that the updates use.
     */
    fun checkLocationSettings(context: Context, checkLocationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>, onSuccess: () -> Unit, onFailure: ((Exception) -> Unit)? = null) {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { onSuccess() }
        // When resolution is required, the system dialog is launched and onFailure is still called
        // with the same exception. Callers learn the outcome of the dialog through the launcher's
        // result, not through onSuccess.
        task.addOnFailureListener { exception ->
            if ((exception as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    val resolution = (exception as ResolvableApiException).resolution
                    checkLocationSettingsLauncher.launch(IntentSenderRequest.Builder(resolution).build())
                } catch (ignored: IntentSender.SendIntentException) {
                }
            }
            onFailure?.invoke(exception)
        }
    }

    @SuppressLint("MissingPermission")
    fun requestCurrentLocation(onSuccess: (location: Location) -> Unit, onFailure: ((Exception) -> Unit)? = null) {
        // The fresh fix is preferred; when none arrives the cached lastLocation is used, and if
        // neither is available onFailure is called.
        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, mutex.token)
            .addOnSuccessListener { current: Location? ->
                if (current != null) {
                    onSuccess(current)
                    return@addOnSuccessListener
                }
                fusedLocationClient.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            onSuccess(location)
                        } else {
                            onFailure?.invoke(IllegalStateException("Location unavailable"))
                        }
                    }
                    .addOnFailureListener { exception: Exception ->
                        onFailure?.invoke(exception)
                    }
            }
            .addOnFailureListener { exception: Exception ->
                onFailure?.invoke(exception)
            }
    }

    fun hasLocationAccess(): Boolean {
        // Both the permission and the system location switch must be on; either one alone is not
        // enough.
        return isLocationPermissionGranted(context) && isLocationServicesEnabled(context)
    }

    /**
     * If access was lost since the last start, startLocationUpdates refuses, and updates stay
     * stopped after this call.
     */
    fun restart() {
        stopLocationUpdates()
        startLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // The permission check comes before the started guard, so a missing permission is logged
        // even when updates are already running.
        if (!hasLocationAccess()) {
            Logger.instance.log("Failed to start. No permissions.")
            return
        }
        if (started) return
        Logger.instance.log("Started")
        // The cached fix is wrapped in a LocationResult so that it follows the same analytics and
        // flow path as live updates. It may arrive after live updates have begun, because it is
        // asynchronous.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            // Publish the last known location right away
            if (location != null) {
                Logger.instance.log("Got last location")
                val locationResult = LocationResult.create(listOf(location))
                onLocationResult(locationResult)
            }
        }
        // A dedicated looper keeps callback work off the main thread. A stopped HandlerThread
        // cannot be restarted, hence a new one on each start.
        handlerThread = HandlerThread("LocationRequesterHandlerThread")
        handlerThread.start()
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            this,
            handlerThread.looper
        )
        // Set only after registration, so an exception thrown by requestLocationUpdates leaves the
        // requester marked as not started.
        started = true
    }

    fun stopLocationUpdates() {
        if (started) {
            Logger.instance.log("Stopped")
            // The callback is removed before the looper quits, so no update is posted to a dead
            // thread.
            removeLocationUpdates()
            started = false
            handlerThread.quit()
        }
    }

    private fun removeLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(this)
    }
}
