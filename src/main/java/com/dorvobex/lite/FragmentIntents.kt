package com.dorvobex.lite

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.fragment.app.Fragment
import java.io.FileNotFoundException

/**
 * Opens [url] in the app that handles web links.
 */
fun Fragment.openUrl(url: String) {
    startViewIntent(Uri.parse(url))
}

/**
 * Opens the map app's directions from the device to the given point.
 */
fun Fragment.openDirections(latitude: Double, longitude: Double) {
    // Coordinates are written as Kotlin prints Doubles. For example, 3.1 and 101.7 give
    // "destination=3.1,101.7".
    startViewIntent(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude"))
}

/**
 * Starts turn-by-turn navigation to the given point; without a navigation app the map app's
 * directions open instead.
 */
fun Fragment.openNavigation(latitude: Double, longitude: Double) {
    try {
        // When no app handles the navigation scheme, startActivity throws
        // ActivityNotFoundException and the catch falls back to directions.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude")))
    } catch (e: ActivityNotFoundException) {
        openDirections(latitude, longitude)
    }
}

/**
 * Opens the messaging app with a text message to [phoneNumber] that holds [message].
 */
fun Fragment.sendSms(phoneNumber: String, message: String) {
    try {
        // fromParts encodes the number into the smsto URI.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null)).putExtra("sms_body", message))
    } catch (e: ActivityNotFoundException) {
        // No app on the device sends text messages.
    }
}

/**
 * Opens the document a picker returned for writing, or gives null when its provider cannot open it
 * or refuses it.
 */
fun Fragment.openForWriting(uri: Uri): ParcelFileDescriptor? =
    try {
        // The caller owns the returned descriptor and must close it.
        requireContext().contentResolver.openFileDescriptor(uri, "w")
    } catch (e: FileNotFoundException) {
        null
    } catch (e: SecurityException) {
        null
    }

private fun Fragment.startViewIntent(uri: Uri) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        // No app on the device opens this link.
    }
}
