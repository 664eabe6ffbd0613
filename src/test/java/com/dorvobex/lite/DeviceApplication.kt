package com.dorvobex.lite

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app started as a device starts its process, which Robolectric does only in part: the
 * manifest's content providers (Firebase's, the start-up library's) are created before the
 * Application's onCreate, highest initOrder first, on a device that is online (its network
 * validated, as WorkManager's network constraint asks). Robolectric starts this class in place of
 * LiteApplication (robolectric.properties).
 */
class DeviceApplication : LiteApplication() {

    override fun onCreate() {
        // The network is marked validated before super.onCreate, so work with a network constraint
        // queued during start-up can run.
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        // Each provider is built by reflection and attached to this app, highest initOrder first,
        // before the app's own start.
        providers.sortedByDescending { it.initOrder }.forEach { info ->
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
        }
        super.onCreate()
    }
}
