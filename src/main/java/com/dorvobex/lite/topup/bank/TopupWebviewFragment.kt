/*
 * Runs a bank top-up inside a WebView. The fragment loads the redirect URL from the shared view
 * model's state. When a page finishes at the return URL, injected script calls back into
 * processHTML, which asks the view model to load pending transactions. The fragment watches
 * bankState and goes to the success or failure screen once a transaction status appears, or pops
 * the top-up graph for any other status. The WebView is destroyed along with the view.
 */
package com.dorvobex.lite.topup.bank

import analytics.events.ONLINEBANKING_TOPUP_SELECT_BANK
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.base.BaseFragment
import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PaymentTransaction
import app.binding.TopupWebviewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DebouncedClickListener

class TopupWebviewFragment : BaseFragment<TopupWebviewBinding>() {
    /**
     * Scoped to the nav_graph_topup_bank back stack entry, so fragments in that graph share this
     * instance and its bankState.
     */
    private val viewModel: TopupBankViewModel by viewModel(ownerProducer = {
        findNavController().getBackStackEntry(R.id.nav_graph_topup_bank)
    })
    private lateinit var webViewClient: WebViewClient

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TopupWebviewBinding
        get() = TopupWebviewBinding::inflate

    /**
     * Cancels the top-up in the view model before the usual back handling, and the toolbar's
     * navigation icon also routes here.
     */
    override fun handleBackPress() {
        viewModel.cancelTopUp()
        super.handleBackPress()
    }

    override fun onDestroyView() {
        // Tears down the WebView before super runs.
        clearWebView()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.buttonHelp.setOnClickListener(object : DebouncedClickListener(800) {
            override fun onDebouncedClick(view: View) {
                showZendeskChat(ONLINEBANKING_TOPUP_SELECT_BANK)
            }
        })

        // Without topUpInfo there is no URL to load, so this shows an error and leaves through the
        // base back handling, skipping cancelTopUp.
        if (viewModel.bankState.value.topUpInfo == null) {
            showMessage(getString(R.string.something_went_wrong))
            super.handleBackPress()
            return
        }

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger.d("onPageFinished : $url")
                // The processing overlay is hidden after every page load and shown again only when
                // the finished URL exactly equals the return URL, while the injected script runs.
                binding.layoutProcessing.visibility = View.GONE
                // Relies on the null check in onViewCreated, and topUpInfo is re-read from the
                // current state on each finished page.
                val redirectRequest = viewModel.bankState.value.topUpInfo!!
                if (url == redirectRequest.redirectRequest.returnUrl) {
                    binding.layoutProcessing.visibility = View.VISIBLE
                    // Hands the return page's HTML to the HTMLOUT interface below
                    view?.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A null url leaves the title unchanged, and a URL containing either select-bank
                // marker gets the bank-selection title.
                url?.let {
                    val isAtSelectBank =
                        it.contains(TopupBankViewModel.SELECT_BANK_URL) || it.contains(
                            TopupBankViewModel.SELECT_BANK_URL_NEW
                        )
                    if (isAtSelectBank) {
                        binding.toolbar.setTitle(getString(R.string.select_your_bank))
                    } else {
                        binding.toolbar.setTitle(getString(R.string.top_up))
                    }
                }
            }
        }

        // JavaScript must be on for the injected script and the HTMLOUT bridge to run.
        binding.webView.settings.apply {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
        }
        val topUpInfo = viewModel.bankState.value.topUpInfo!!
        binding.webView.loadUrl(topUpInfo.autoTopUpRedirectUrl)
        // The name HTMLOUT must match the object the script in onPageFinished calls.
        binding.webView.addJavascriptInterface(this, "HTMLOUT")
        binding.webView.webViewClient = webViewClient

        // flowWithLifecycle collects only while the view is at least STARTED, and states with no
        // transaction or no status are skipped.
        viewModel.bankState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                val status = state.paymentTransaction?.status ?: return@onEach
                when (status) {
                    PaymentTransaction.Status.SUCCESS -> {
                        findNavController().navigate(
                            TopupWebviewFragmentDirections.actionTopupWebviewFragmentToTopupSuccessFragment()
                        )
                    }
                    PaymentTransaction.Status.FAILED, PaymentTransaction.Status.ERROR -> {
                        findNavController().navigate(
                            TopupWebviewFragmentDirections.actionTopupWebviewFragmentToTopupFailedFragment()
                        )
                    }
                    else -> {
                        // Any status other than success, failed or error removes nav_graph_topup
                        // and everything above it from the back stack.
                        findNavController().popBackStack(R.id.nav_graph_topup, true)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The WebView calls this from its own thread rather than the main thread, and it only triggers
     * the reload of pending transactions whose status the collector above then reacts to.
     */
    @JavascriptInterface
    fun processHTML(html: String?) {
        viewModel.loadPendingTopupTransactions()
    }

    /**
     * Loads a blank page, detaches child views, then destroys the WebView, which must not be used
     * after destroy.
     */
    private fun clearWebView() {
        binding.webView.loadUrl("about:blank")
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

}
