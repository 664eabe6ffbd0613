package com.dorvobex.lite

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The Android ID every device has and Robolectric leaves unset, given before the app starts: the
 * app reads it while it starts, to name this device to the server.
 */
class DeviceIdentity : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Runs before the application is created, so the ID is there when start-up reads it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    companion object {
        const val DEVICE_ID = "a1b2c3d4e5f60718"
    }
}
