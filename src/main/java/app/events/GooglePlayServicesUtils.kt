/*
 * Answers two independent, stateless questions as Booleans: whether Google Play Services is usable
 * on this device, and whether the com.google.android.gsf package is installed.
 */
package app.events

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import logging.Logger.Priority.W
import logging.Logger.log

object GooglePlayServicesUtils {
    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val connectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Only ConnectionResult.SUCCESS counts as available; any other result code yields false
        // and is logged.
        val isGooglePlayServicesAvailable = connectionResult == ConnectionResult.SUCCESS
        if (isGooglePlayServicesAvailable) {
            log { "Google Play Services is available." }
        } else {
            log { "Google Play Services is unavailable. Connection result: $connectionResult" }
        }
        return isGooglePlayServicesAvailable
    }

    @JvmStatic
    fun isGsfInstalled(context: Context): Boolean {
        return try {
            // TIRAMISU and later need the PackageInfoFlags overload; older releases use the
            // deprecated int-flags call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo("com.google.android.gsf", PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo("com.google.android.gsf", 0)
            }
            // Reaching here means the lookup found the package; the returned info is ignored.
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: Exception) {
            // Any other failure is logged as a warning and treated as not installed instead of
            // being thrown.
            log(W, e) { "Unexpected exception while checking for com.google.android.gsf" }
            false
        }
    }
}
