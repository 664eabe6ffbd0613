package app.util

import android.content.Intent
import android.net.Uri

/**
 * Drops empty parts, so host "pay" with path "/a//b" gives "pay/a/b".
 */
val Uri.hostAndPath: String
    get() = (listOf(host) + pathSegments).filter { !it.isNullOrEmpty() }.joinToString("/")

/**
 * Parses the URI as an intent URI and checks whether its scheme is the app's deeplink scheme.
 */
fun Uri.isAppDeeplink() = Intent.parseUri(toString(), Intent.URI_INTENT_SCHEME).scheme == "exampleapp"
