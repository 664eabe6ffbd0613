/*
 * Gives the user-set device name from API 25 up, else the build's device codename.
 */
package app.util

import android.content.Context
import android.os.Build
import android.provider.Settings

fun Context.deviceName(): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
    } else {
        Build.DEVICE
    }
