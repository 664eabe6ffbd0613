package com.dorvobex.lite

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * The app started as a device starts its process, which Robolectric does only in part: the
 * manifest's content providers (Firebase's, the start-up library's) are created before the
 * Application's onCreate, highest initOrder first. Robolectric starts this class in place of
 * LiteApplication (robolectric.properties).
 */
class DeviceApplication : LiteApplication() {

    override fun onCreate() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach { info ->
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
        }
        super.onCreate()
    }
}
