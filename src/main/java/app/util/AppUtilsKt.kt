package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.net.toUri
import com.dorvobex.lite.data.dataclass.Language
import java.util.Locale
import java.util.regex.Pattern

infix fun String?.withLanguage(language: Language): String {
    this?.let { url ->
        url.toUri().buildUpon()
            // Pass language query param to any opened web pages
            .appendQueryParameter("language", language.apiKey)
            .build().toString()
            .let {
                return it
            }
    } ?: return ""
}

/**
 * For copying to clipboard.
 */
fun Context.copyToClipboard(text: CharSequence) {
    // Gets a handle to the clipboard service.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Creates a new text clip to put on the clipboard
    val clip: ClipData = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

/** Convert dp to px using system screen density */
fun Float.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density

/** Convert Int dp to px using system screen density */
fun Int.dpToPxInt(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Check if the string is a valid email address
 *
 * @return True if valid, false if not.
 */
fun String.isValidEmail(): Boolean {
    val validMail: Pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\%\\-\\_]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")
    return validMail.matcher(this).matches()
}

/**
 * Check if the string is a valid name.
 *
 * @return True if this is a valid name, false if not.
 */
fun String.isValidName(): Boolean {
    // Accepts 3 to 64 characters made only of ASCII letters and spaces. Accented letters, digits
    // and hyphens fail.
    return length > 2 && length <= 64 && matches("[a-zA-Z ]+".toRegex())
}

/**
 * Check if the string is a valid phone.
 *
 * @return True if this string is a valid phone.
 */
fun String.isValidPhone(): Boolean {
    // Removes dashes, parentheses, spaces and plus signs before matching, so "+60 (12) 345-6789"
    // is checked as "60123456789".
    val fixedNumber = this.replace("[-() +]".toRegex(), "")
    return AppConstants.phonePattern.matcher(fixedNumber).matches()
}

fun Activity.openPlayStore(packageName: String) {
    try {
        // Tries the Play Store app URI first and falls back to the web page if launching it
        // throws.
        startActivity(Intent(Intent.ACTION_VIEW, ("market://details?id=$packageName").toUri()))
    } catch (e: Exception) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                ("https://play.google.com/store/apps/details?id=$packageName").toUri()
            )
        )
    }
}

/**
 * Open Play Store app page on a device.
 */
fun Context.openAppInStore() {
    val appPackageName = packageName
    val intent = Intent(
        Intent.ACTION_VIEW,
        ("market://details?id=$appPackageName").toUri()
    ).apply {
        // No history keeps the store page off the back stack, and the document flags open it as a
        // separate task.
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Without a Play Store app, devices with Google services get the Play web page and the
        // rest get the AppGallery page.
        if (GoogleCheck.isGoogle()) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("https://play.google.com/store/apps/details?id=$appPackageName").toUri()
                )
            )
        } else {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("https://appgallery.huawei.com/#/app/C000000000").toUri()
                )
            )
        }
    }
}

/**
 * Remove all non-printable characters from the string.
 *
 * @return The string with all non-printable characters removed.
 */
fun String.stripNonPrintable(): String {
    // Keeps only printable ASCII from space to tilde, so tabs, newlines and all non-ASCII
    // characters are removed.
    val regex = Regex("[^\\x20-\\x7E]")
    return regex.replace(this, "")
}

/**
 * Copy this List into a new ArrayList.
 *
 * @return An ArrayList of this List.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

/**
 * Capitalise the first character of a string.
 *
 * @return The string with the first character capitalised.
 */
fun String.capitalize(): String {
    return if (this.isNotEmpty()) {
        val first = this[0]
        // Locale.ROOT gives the same result whatever the device locale. Only a lowercase first
        // character is changed.
        val titleChar =
            if (first.isLowerCase()) first.titlecase(Locale.ROOT) else first.toString()
        titleChar + this.substring(1)
    } else this
}

/**
 * Add the Malaysian phone code onto the phone number
 */
fun String.withCountryCode(withPlus: Boolean = false): String {
    // Prefixes "60" without any normalising, so "123456789" becomes "60123456789", or
    // "+60123456789" with withPlus.
    val withCode = "60$this"
    return if (withPlus) "+$withCode" else withCode
}
