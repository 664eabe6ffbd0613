/*
 * Opens web links in a Custom Tab, pinned to one browser package chosen from those installed.
 * launchUrl gives a scheme-less string the http scheme and hands it to launchUri, which builds the
 * tab intent and asks getCustomTabsPackage for a target. That lookup asks the package manager for
 * browsers that expose the Custom Tabs service, picks one by a fixed priority, and keeps a
 * non-null answer in cachedPackage for later calls. When no activity can take the launch, a store
 * details link is started instead.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import java.util.ArrayList
import app.logging.Logger
import com.google.android.material.color.MaterialColors

/** Helper class for Custom Tabs.  */
object CustomTabsHelper {

  fun launchUri(activity: Activity, uri: Uri, showTitle: Boolean = false) {
    // The toolbar takes the color that the activity's theme gives for the window background
    // attribute.
    val primaryColor =
      MaterialColors.getColor(activity, android.R.attr.windowBackground, null)
    try {
      val intent = CustomTabsIntent.Builder()
        .setToolbarColor(primaryColor)
        .setShowTitle(showTitle)
        .build()
      val customTabsPackage = getCustomTabsPackage(activity)
      if (customTabsPackage != null) {
        // Pinning the package sends the tab straight to the chosen browser; with null the system
        // resolves the intent as it would any VIEW link.
        intent.intent.setPackage(customTabsPackage)
      }
      // Throws ActivityNotFoundException when nothing resolves the intent, and the catch below
      // turns that into a store page launch.
      intent.launchUrl(activity, uri)
    } catch (e: ActivityNotFoundException) {
      val googleChromeIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=com.android.chrome")
      )
      ContextCompat.startActivity(activity, googleChromeIntent, null)
    }
  }

  fun launchUrl(activity: Activity, url: String, showTitle: Boolean = false) {
    var uri = Uri.parse(url)
    if (uri.scheme == null) {
      // Only a missing scheme is filled in; a URL that already names one, of any kind, is passed
      // on unchanged.
      uri = uri.buildUpon().scheme("http").build()
    }
    launchUri(activity, uri, showTitle)
  }

  /** Finds an installed package that supports Custom Tabs and caches the result. */
  fun getCustomTabsPackage(context: Context): String? {
    // Only a non-null result short-circuits, so when no package qualifies the package manager is
    // queried again on every call.
    if (cachedPackage != null) {
      return cachedPackage
    }
    val pm = context.packageManager
    // Get the default browser app
    val defaultBrowser = pm.resolveActivity(
      Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://www.example.com")
      ), 0
    )
    // Null when no default activity resolves; the TextUtils check below also rejects an empty
    // name.
    val packageName = defaultBrowser?.activityInfo?.packageName

    val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
    val browserActivities = pm.queryIntentActivities(activityIntent, 0)

    // Add to list of valid browsers
    val validBrowser = ArrayList<String?>()

    // Check if package has service that can handle Custom Tabs
    for (browserActivity in browserActivities) {
      val serviceIntent = Intent()
      serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
      serviceIntent.setPackage(browserActivity.activityInfo.packageName)

      // A browser qualifies only if the same package also exports a service for the Custom Tabs
      // connection action.
      if (pm.resolveService(serviceIntent, 0) != null) {
        validBrowser.add(browserActivity.activityInfo.packageName)
      }
    }

    // Return null if no packages handle Custom Tabs
    if (validBrowser.isEmpty()) {
      // Picking order: none gives null, and a single browser wins outright. Next comes the default
      // browser, if it qualifies and no specialized handler exists, then the four named packages
      // in the order listed. With several qualifying browsers and none of those, the result stays
      // null.
      cachedPackage = null
    } else if (validBrowser.size == 1) {
      // If only one package handles it, return the package
      cachedPackage = validBrowser[0]
    } else if (!TextUtils.isEmpty(packageName) && !hasSpecializedHandler(context, activityIntent) &&
      validBrowser.contains(packageName)
    ) {
      cachedPackage = packageName
    } else if (validBrowser.contains(STABLE_PACKAGE)) {
      cachedPackage = STABLE_PACKAGE
    } else if (validBrowser.contains(BETA_PACKAGE)) {
      cachedPackage = BETA_PACKAGE
    } else if (validBrowser.contains(DEV_PACKAGE)) {
      cachedPackage = DEV_PACKAGE
    } else if (validBrowser.contains(LOCAL_PACKAGE)) {
      cachedPackage = LOCAL_PACKAGE
    }
    return cachedPackage
  }

  private fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
    try {
      val pm = context.packageManager

      val flag = PackageManager.GET_RESOLVED_FILTER
      val activities = pm.queryIntentActivities(intent, flag)
      if (activities.size == 0) {
        return false
      }

      for (i in activities.indices) {
        val info = activities.get(i)
        val filter = info.filter
        if (filter == null) {
          continue
        }
        // Only filters that declare data authorities and paths count as specialized
        if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
          continue
        }
        if (info.activityInfo == null) {
          continue
        }
        // Returns on the first resolved activity whose filter has both, so one app claiming
        // specific web hosts and paths makes the default browser be passed over.
        return true
      }
    } catch (e: RuntimeException) {
      // Failures in the query are only logged and count as no specialized handler.
      Logger.log("Runtime exception while getting specialized handlers")
    }

    return false
  }

  /**
   * A process-wide cache shared by all callers; only getCustomTabsPackage writes it, and only
   * while it is null, so a browser chosen once stays chosen.
   */
  private var cachedPackage: String? = null

  private val STABLE_PACKAGE = "com.android.chrome"
  private val BETA_PACKAGE = "com.chrome.beta"
  private val DEV_PACKAGE = "com.chrome.dev"
  private val LOCAL_PACKAGE = "com.google.android.apps.chrome"

  private val ACTION_CUSTOM_TABS_CONNECTION =
    "android.support.customtabs.action.CustomTabsService"
}
