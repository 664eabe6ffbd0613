/*
 * Opens a URL in a Custom Tab, choosing which installed browser package hosts the tab. That choice
 * is cached in a process-wide field. findCustomTabsPackage lists the activities that handle a
 * sample web VIEW intent and keeps those whose package also exposes the custom tabs connection
 * service, then picks one by a fixed priority. openUrl pins the tab intent to that package and
 * launches it with a white light-scheme toolbar. When no package qualifies, the caller's fallback
 * runs instead.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsIntent.COLOR_SCHEME_LIGHT
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.core.content.res.ResourcesCompat

import com.dorvobex.lite.R

object CustomTabsLauncher {
    /**
     * Only a non-null choice short-circuits later calls, so a null result makes the next call
     * query the package manager again. Once set, the choice persists for the life of the process,
     * so later installs or removals go unnoticed.
     */
    private var cachedPackageName: String? = null

    private fun findCustomTabsPackage(context: Context): String? {
        if (cachedPackageName != null) return cachedPackageName
        val pm = context.packageManager
        // This sample http link is only used to ask which apps can view web links, and it is never
        // opened.
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultViewHandlerInfo = pm.resolveActivity(webIntent, 0)
        val defaultViewHandlerPackageName =
            if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null
        val resolvedActivityList = pm.queryIntentActivities(webIntent, 0)
        val packagesSupportingCustomTabs: MutableList<String?> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION)
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A viewer counts only if its own package also resolves the custom tabs service
            // action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        // With no candidates the result is null. A single candidate wins outright. With several
        // candidates, the default handler is used only if hasWebHandler finds no specific handler
        // and that default is a candidate; otherwise the fixed package names are tried in order.
        // If none of them match, the result stays null.
        if (packagesSupportingCustomTabs.isEmpty()) {
            cachedPackageName = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            cachedPackageName = packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
            && !hasWebHandler(context, webIntent)
            && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
        ) {
            cachedPackageName = defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            cachedPackageName = "com.android.chrome"
        } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
            cachedPackageName = "com.chrome.beta"
        } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
            cachedPackageName = "com.chrome.dev"
        } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
            cachedPackageName = "com.google.android.apps.chrome"
        }
        return cachedPackageName
    }

    /**
     * This returns true as soon as any matching activity has an intent filter that lists both a
     * data authority and a data path. A RuntimeException from the package manager yields false.
     */
    private fun hasWebHandler(context: Context, intent: Intent): Boolean {
        try {
            val activities = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (activities.size == 0) return false
            for (filtered in activities) {
                val filter = filtered.filter ?: continue
                // For example, a filter that lists a host but no path is skipped.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                if (filtered.activityInfo == null) continue
                return true
            }
        } catch (e: RuntimeException) {
        }
        return false
    }

    /**
     * fallback runs only when no tab-capable package is found, and failures from launchUrl are not
     * caught here.
     */
    fun openUrl(activity: Activity, url: String, showTitle: Boolean, fallback: () -> Unit) {
        var uri = Uri.parse(url)
        // When the scheme is missing, http is added so that the intent resolves as a web link.
        if (uri.scheme == null) uri = uri.buildUpon().scheme("http").build()

        val packageName = findCustomTabsPackage(activity) ?: run {
            fallback()
            return
        }

        val customTabsIntent = CustomTabsIntent.Builder()
            .setColorSchemeParams(
                COLOR_SCHEME_LIGHT,
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ResourcesCompat.getColor(activity.resources, R.color.white, null))
                    .build(),
            )
            .setShowTitle(showTitle)
            .build()

        // Pinning the package opens the tab in the chosen browser rather than showing a chooser.
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(activity, uri)
    }
}
