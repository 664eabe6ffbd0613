/*
 * Stand-in for Google Play services' location API (play-services-location): its fused provider and
 * settings check run inside Google Play services on the device, which this host lacks. The members
 * the app calls are served here by the platform's LocationManager, so the device location is what
 * the host's location service gives.
 */
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)
}

private fun locationManager(context: Context) =
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

/** High accuracy is what the GPS gives; lower priorities take the network's position. */
private fun provider(priority: Int) =
    if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

/** A task of the call's result, or failed with the SecurityException thrown without permission. */
private fun <T> task(call: () -> T): Task<T> =
    try {
        Tasks.forResult(call())
    } catch (e: SecurityException) {
        Tasks.forException(e)
    }

class LocationRequest private constructor() {
    internal var interval = 0L
    internal var priority = PRIORITY_BALANCED_POWER_ACCURACY
    internal var smallestDisplacement = 0f

    fun setInterval(millis: Long) = apply { interval = millis }

    /** The platform delivers no faster than the interval, so there is nothing faster to cap. */
    fun setFastestInterval(millis: Long) = this

    fun setPriority(priority: Int) = apply { this.priority = priority }

    fun setSmallestDisplacement(meters: Float) = apply { smallestDisplacement = meters }

    /** The platform hands on each fix as it comes; it has no wait for an accurate one. */
    fun setWaitForAccurateLocation(wait: Boolean) = this

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}

class LocationResult private constructor(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()

    companion object {
        @JvmStatic
        fun create(locations: List<Location>) = LocationResult(locations)
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = locationManager(context)
    private val mainExecutor = context.mainExecutor
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** The newest fix any provider holds, or null when none has one. */
    val lastLocation: Task<Location?>
        get() = task {
            // Unlike the fused client, which keeps its own last fix, this takes the newest last
            // fix among the enabled providers only, by elapsed realtime, so a fix held by a
            // disabled provider is never offered.
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.elapsedRealtimeNanos }
        }

    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken): Task<Location?> {
        val result = TaskCompletionSource<Location?>(cancellationToken)
        val signal = CancellationSignal()
        cancellationToken.onCanceledRequested { signal.cancel() }
        try {
            locationManager.getCurrentLocation(provider(priority), signal, mainExecutor) { result.trySetResult(it) }
        } catch (e: SecurityException) {
            result.trySetException(e)
        }
        return result.task
    }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> = task {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        locationManager.requestLocationUpdates(
            provider(request.priority), request.interval, request.smallestDisplacement, listener, looper
        )
        listeners[callback] = listener
        null
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> = task {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        null
    }
}

class LocationSettingsRequest private constructor(internal val requests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest) = apply { requests += request }

        /** The resolution here is always the system's location settings screen. */
        fun setAlwaysShow(show: Boolean) = this

        fun build() = LocationSettingsRequest(requests.toList())
    }
}

/**
 * Unlike the Play services response, this one carries no location settings states; it only marks
 * that the check was met.
 */
class LocationSettingsResponse internal constructor()

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED
}

class SettingsClient internal constructor(private val context: Context) {
    private val locationManager = locationManager(context)

    /**
     * Met when location is on with the provider of each request; otherwise fails with a resolution
     * that opens the system's location settings.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val met = locationManager.isLocationEnabled &&
            request.requests.all { locationManager.isProviderEnabled(provider(it.priority)) }
        if (met) return Tasks.forResult(LocationSettingsResponse())
        val settings = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(
            ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings))
        )
    }
}
