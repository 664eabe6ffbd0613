package com.dorvobex.lite.analytics.braze

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.appboy.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import app.feed.d_2
import v2.g_2

class BrazeDeeplinkHandlerImpl : BrazeDeeplinkHandler() {
    override fun b(
        url: String,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): d_2 {
        // Wraps the parsed URL with the extras and channel unchanged.
        return d_2(Uri.parse(url), extras, openInWebView, channel)
    }

    override fun c(context: Context, uriAction: d_2) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uriAction.f()
        // NEW_TASK is required because the given context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun d(
        uri: Uri,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): d_2 {
        // Same wrapping as above, for an already-parsed Uri.
        return d_2(uri, extras, openInWebView, channel)
    }

    // Delegates to a fresh default handler instead of this instance
    override fun e(intentFlagPurpose: g_2.a_2): Int {
        return BrazeDeeplinkHandler().e(intentFlagPurpose)
    }
}
