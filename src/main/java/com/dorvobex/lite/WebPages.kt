package com.dorvobex.lite

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorvobex.lite.webview.WebViewActivity

/**
 * Opens the page in the app's web view, with the screen's name as its title.
 */
fun Fragment.openWebView(url: String, screenName: String) {
    // The URL and title go as extras under WebViewActivity's own keys. requireContext throws if
    // the fragment is not attached.
    startActivity(
        Intent(requireContext(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL, url)
            .putExtra(WebViewActivity.EXTRA_TITLE, screenName)
    )
}

/**
 * Same as openWebView, with title used as the screen name.
 */
fun openWebPage(fragment: Fragment, url: String, title: String) = fragment.openWebView(url, title)
