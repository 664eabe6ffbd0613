package com.dorvobex.lite.data.remote.interceptors

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.storage.CrashReporter
import app.util.deviceName
import app.util.stripNonPrintable
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.dorvobex.lite.data.dataclass.DeviceMetadataHeaderInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Custom (OkHttp)interceptor which injects some common, often-used data of the user's device into
 * the request headers sent in each network call.
 */
class DeviceMetadataInterceptor(
    private val context: Context,
    deviceId: String
) : Interceptor {

    private val telephonyManager: TelephonyManager

    /**
     * Data class representing the most common info tied to the user's device, to be sent in the
     * request headers.
     */
    var deviceMetadataHeaderInput: DeviceMetadataHeaderInput

    /**
     * Metadata is captured once at construction, so SIM or roaming changes later are not reflected
     * in the header.
     */
    init {
        telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        deviceMetadataHeaderInput = DeviceMetadataHeaderInput(
            deviceId = deviceId,
            deviceName = context.deviceName()?.stripNonPrintable(),
            carrierCountryIso = telephonyManager.simCountryIso.uppercase(),
            carrierName = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (telephonyManager.simCarrierIdName ?: telephonyManager.networkOperatorName).toString()
            } else {
                // Before Android P there is no carrier id name, so the network operator name is
                // used.
                telephonyManager.networkOperatorName
            }).stripNonPrintable(),
            networkCountryIso = telephonyManager.networkCountryIso.uppercase(),
            isNetworkRoaming = telephonyManager.isNetworkRoaming
        )

        // The advertising id lookup blocks, so it runs off the caller's thread; requests sent
        // before it finishes go out without an advertising id.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // Replaces the whole object with a copy, so intercept sees either the old or the
                // new value, never a half-updated one.
                deviceMetadataHeaderInput = deviceMetadataHeaderInput.copy(gpsAdid = adInfo.id)
            }
            catch (e:Exception){
                // Failures are only logged; the header keeps working without an advertising id.
                CrashReporter.logThrowable(e)
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val request: Request = originalRequest.newBuilder()
            .header(DEVICE_METADATA_HEADER_KEY, Gson().toJson(deviceMetadataHeaderInput))
            .build()

        return chain.proceed(request)
    }

    companion object {
        /**
         * Header key carrying the JSON of [deviceMetadataHeaderInput] of the user's device,
         * provided as header in the api request
         */
        private const val DEVICE_METADATA_HEADER_KEY: String = "x-device-metadata"
    }
}
