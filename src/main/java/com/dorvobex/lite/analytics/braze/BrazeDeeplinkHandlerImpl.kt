/*
 * Routes Braze deep links to the system. URL strings and URIs become UriActions, and opening one
 * fires a view intent for its URI.
 */
package com.dorvobex.lite.analytics.braze

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.IBrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

class BrazeDeeplinkHandlerImpl : BrazeDeeplinkHandler() {
    override fun createUriActionFromUrlString(
        url: String,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction {
        // The string is parsed into a Uri here, while createUriActionFromUri keeps the given Uri
        // as is.
        return UriAction(Uri.parse(url), extras, openInWebView, channel)
    }

    override fun gotoUri(context: Context, uriAction: UriAction) {
        // Only the URI is put on the intent. FLAG_ACTIVITY_NEW_TASK is needed because the context
        // may not be an activity, and startActivity throws ActivityNotFoundException if no app
        // handles the URI.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uriAction.uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun createUriActionFromUri(
        uri: Uri,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction {
        return UriAction(uri, extras, openInWebView, channel)
    }

    // Delegates to a fresh default handler instead of this instance
    override fun getIntentFlags(intentFlagPurpose: IBrazeDeeplinkHandler.IntentFlagPurpose): Int {
        return BrazeDeeplinkHandler().getIntentFlags(intentFlagPurpose)
    }
}
