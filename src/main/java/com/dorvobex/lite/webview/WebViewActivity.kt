/*
 * Shows one URL in a WebView under a toolbar titled from the launching intent. Title and URL
 * arrive as extras, and a missing URL ends the activity at once. A WebViewClient toggles the
 * progress bar on page start and finish. Back presses step through WebView history before leaving,
 * and finish stops loading and plays a slide-out exit animation.
 */
package com.dorvobex.lite.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.base.BaseActivity
import com.dorvobex.lite.R
import app.binding.WebViewBinding

class WebViewActivity : BaseActivity() {

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"
    }

    private lateinit var binding: WebViewBinding

    private var title: String = ""
    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated before the URL check. The early finish() below reads
        // binding.webView in the overridden finish.
        binding = WebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        intent.extras?.let {
            title = it.getString(EXTRA_TITLE) ?: ""
            url = it.getString(EXTRA_URL)
        }

        // Without a URL there is nothing to show, so the activity closes before configuring the
        // toolbar or WebView.
        if (url == null) {
            finish()
            return
        }

        binding.toolbar.apply {
            setNavigationOnClickListener(this@WebViewActivity::onNavigationClick)
            setTitle(this@WebViewActivity.title)
        }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showProgress()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideProgress()
                }
            }
            // url was checked non-null above and is not reassigned in between.
            loadUrl(this@WebViewActivity.url!!)
        }
    }

    private fun onNavigationClick(v: View) {
        finish()
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Back first navigates within the page history; the activity closes only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // Loading is stopped before the activity finishes so the page does not keep loading during
        // the exit.
        binding.webView.stopLoading()
        super.finish()
        // This runs after super.finish() so the slide-out-right animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }
}
