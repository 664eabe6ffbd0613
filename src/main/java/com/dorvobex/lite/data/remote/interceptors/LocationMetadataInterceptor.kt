/*
 * Attaches two JSON headers to each request. One describes the latest location held by the
 * LocationRequester. The other tags the call as a location-update event and carries the current
 * account's id, or null when there is no account, along with the location's last update time. Both
 * values are read and serialised on every call, so the headers match the location at the moment
 * the request passes through. The account repository is resolved through Koin on first use.
 */
package com.dorvobex.lite.data.remote.interceptors

import com.google.gson.Gson
import com.dorvobex.lite.data.dataclass.LocationMetadataHeaderInput
import com.dorvobex.lite.data.dataclass.SystemMetadataEventType
import com.dorvobex.lite.data.dataclass.SystemMetadataHeaderInput
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.manager.LocationRequester
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

/**
 * Custom (OkHttp)interceptor which injects the user's location in coordinates into the
 * request headers
 */
class LocationMetadataInterceptor(
    private val locationRequester: LocationRequester,
    private val gson: Gson
) : Interceptor, KoinComponent {

    /**
     * Repository used to load information of a user account related
     * to the application.
     */
    private val accountRepo: AccountRepo by inject()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val latestLocation = locationRequester.currentLocation

        // takeIf turns NaN or infinite readings into null, so no such numbers reach the JSON. For
        // example, a speed of NaN is stored as null. Altitude, bearing and speed may already be
        // null, which is why they use safe calls.
        val locationMetadataInput = LocationMetadataHeaderInput(
            latitude = latestLocation.latitude.takeIf { it.isFinite() },
            longitude = latestLocation.longitude.takeIf { it.isFinite() },
            provider = latestLocation.provider,
            altitude = latestLocation.altitude?.takeIf { it.isFinite() },
            direction = latestLocation.bearing?.takeIf { it.isFinite() },
            speed = latestLocation.speed?.takeIf { it.isFinite() },
            accuracy = latestLocation.accuracy.takeIf { it.isFinite() }
        )

        val locationMetadata = gson.toJson(locationMetadataInput).toString()

        // The timestamp comes from the same location snapshot, so it matches the coordinates in
        // the location header.
        val systemMetadataInput = SystemMetadataHeaderInput(
            userId = accountRepo.currentAccount?.id,
            eventType = SystemMetadataEventType.LOCATION_UPDATE_API.value,
            recordedTimestamp = latestLocation.lastUpdateIsoDateTimestamp
        )
        val systemMetadata = gson.toJson(systemMetadataInput)

        val originalRequest: Request = chain.request()

        // header() replaces any existing value under each key, so each metadata header appears
        // only once.
        val request: Request = originalRequest.newBuilder()
            .header(LOCATION_METADATA_HEADER_KEY, locationMetadata)
            .header(SYSTEM_METADATA_HEADER_KEY, systemMetadata)
            .build()

        return chain.proceed(request)
    }

    companion object {
        /**
         * Header key carrying the JSON of [LocationMetadataHeaderInput] of the user's device,
         * provided as header in the api request
         */
        private const val LOCATION_METADATA_HEADER_KEY: String = "x-location-metadata"
        private const val SYSTEM_METADATA_HEADER_KEY: String = "x-system-metadata"
    }
}
