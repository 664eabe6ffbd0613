package com.dorvobex.lite.miniapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.MiniAppFragmentBinding
import app.common.base.BaseFragment
import app.util.DebouncedClickListener
import app.util.navigateSafely
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.MiniAppResult
import com.dorvobex.lite.data.dataclass.toMiniAppResult
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.openWebView
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.ThemeMode

/**
 * A mini-app: a web page in the app with its own header. The page asks the app, through the
 * [JS_INTERFACE] object, for the device's metadata, its location, the user's tokens (given only to
 * pages on the connect host), a scanned barcode and a header theme; each answer reaches the page as
 * a [MiniAppResult] passed to its window.onMiniAppResult function.
 */
class MiniAppFragment : BaseFragment<MiniAppFragmentBinding>() {

    /**
     * Answers to the page's requests arrive through the view model's flows, which are collected
     * once the view exists.
     */
    private val viewModel: MiniAppViewModel by viewModel()
    private val args: MiniAppFragmentArgs by navArgs()

    /**
     * Both launchers are registered in onAttach because an activity-result launcher has to be
     * registered before the fragment is created.
     */
    private lateinit var requestLocationPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var scanBarcodeLauncher: ActivityResultLauncher<ScanOptions>

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MiniAppFragmentBinding
        get() = MiniAppFragmentBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A refusal takes the same path as a location that can't be given: a failed result to the
        // page, then the enable-location sheet.
        requestLocationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.requestLocation() else refuseLocation()
        }
        // Every scan outcome goes back to the page, and toMiniAppResult decides its status.
        scanBarcodeLauncher = registerForActivityResult(ScanContract()) { result ->
            sendToPage(result.toMiniAppResult())
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argument = args.miniAppArgument

        binding.toolbar.setNavigationOnClickListener { close() }
        // The help icon shows only when there is a header action URL, which is what keeps the !!
        // below from throwing.
        binding.imageHelp.isVisible = argument.headerActionUrl != null
        binding.imageHelp.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                openWebView(argument.headerActionUrl!!, viewModel.titleFlow.value)
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener { reload() }
        binding.layoutLoadingError.buttonRetry.setOnClickListener { reload() }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            // The fragment itself is the object the page calls, but only its @JavascriptInterface
            // methods can be reached from the page.
            addJavascriptInterface(this@MiniAppFragment, JS_INTERFACE)
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // A new page starts with the default header until it asks for its own theme.
                    viewModel.setUrl(url)
                    viewModel.resetState()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Stops a pull-to-refresh spinner whether the page loaded or failed.
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // A failed image or script leaves the page up; only the page itself failing
                    // shows the error state.
                    if (request.isForMainFrame) {
                        viewModel.onWebError(error.errorCode, request.method, request.url.toString())
                    }
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) = viewModel.setProgress(newProgress)

                override fun onReceivedTitle(view: WebView?, title: String?) = viewModel.setTitle(title)
            }
            // Loaded after the clients and the interface are in place so that the first page's
            // events and calls reach them.
            loadUrl(argument.url)
        }

        viewModel.titleFlow.collectWhileShown { binding.toolbar.title = it }
        viewModel.progressFlow.collectWhileShown(::showProgress)
        viewModel.headerUiState.collectWhileShown(::showHeader)
        viewModel.overscrollMode.collectWhileShown { binding.webView.overScrollMode = it }
        viewModel.enabledFlow.collectWhileShown { binding.swipeRefreshLayout.isEnabled = it }
        // Each collector sends its answer to the page as it arrives, and only while the view is at
        // least started.
        viewModel.deviceMetadataFlow.collectWhileShown(::sendToPage)
        viewModel.tokensFlow.collectWhileShown { (accessToken, refreshToken) ->
            val tokens = JSONObject().put("accessToken", accessToken).put("refreshToken", refreshToken)
            sendToPage(MiniAppResult(TYPE_TOKENS, STATUS_SUCCESS, tokens.toString()))
        }
        // Only a non-null fix flagged valid reaches the page; anything else is dropped here
        // without a failed result.
        viewModel.userLocation.filterNotNull().filter { it.hasValidLocation }.collectWhileShown { location ->
            val value = JSONObject()
                .put("latitude", location.latitude)
                .put("longitude", location.longitude)
                .put("accuracy", location.accuracy.toDouble())
            sendToPage(MiniAppResult(TYPE_LOCATION, STATUS_SUCCESS, value.toString()))
        }
        viewModel.enableLocationFlow.collectWhileShown {
            findNavController().navigateSafely(MiniAppFragmentDirections.actionGlobalEnableLocationBottomDialog())
        }
    }

    override fun onDestroyView() {
        // The web view goes with the view, while the fragment itself may stay on the back stack.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun handleBackPress() {
        // Back walks the page's own history first and leaves the mini-app only from its first
        // page.
        if (binding.webView.canGoBack()) binding.webView.goBack() else close()
    }

    @JavascriptInterface
    fun requestDeviceMetadata() = viewModel.requestDeviceMetadata()

    @JavascriptInterface
    fun requestTokens() = viewModel.requestTokens()

    /**
     * The page's calls come on the web view's own thread; the permission prompt is shown from the
     * main one.
     */
    @JavascriptInterface
    fun requestLocation() {
        lifecycleScope.launch {
            when {
                // With the permission already granted, the location is fetched without a prompt.
                LocationRequester.isLocationPermissionGranted(requireContext()) -> viewModel.requestLocation()
                viewModel.isLocationPromptShown -> {
                    // The system prompt is asked once a screen; after that a refusal goes to the
                    // enable-location sheet.
                    viewModel.setLocationPromptShown(false)
                    requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                else -> refuseLocation()
            }
        }
    }

    @JavascriptInterface
    fun requestBarcode(prompt: String?) {
        // Launched on the main thread, because the page's call comes on the web view's thread.
        lifecycleScope.launch {
            scanBarcodeLauncher.launch(
                ScanOptions().setCaptureActivity(BarcodeCaptureActivity::class.java).setPrompt(prompt)
            )
        }
    }

    /** [theme] is "light" or "dark": the text the header's [color] needs to stay readable. */
    @JavascriptInterface
    fun setTheme(color: String, theme: String) = viewModel.setTheme(color, ThemeMode.valueOf(theme.uppercase()))

    private fun refuseLocation() {
        sendToPage(MiniAppResult(TYPE_LOCATION, STATUS_FAILED))
        // The enable-location sheet is not asked for again while isBottomSheetShown stays set.
        if (!viewModel.isBottomSheetShown) {
            viewModel.showEnableLocationBottomSheet()
        }
    }

    private fun sendToPage(result: MiniAppResult) {
        // The result's string form is placed in the script as written, so it has to read as a
        // JavaScript value.
        binding.webView.evaluateJavascript("window.onMiniAppResult($result);", null)
    }

    private fun reload() {
        viewModel.resetProgress()
        binding.webView.reload()
    }

    /** Leaves the mini-app; the screen below reloads what the page may have changed. */
    private fun close() {
        // The empty bundle carries nothing: the key alone tells the screen below that the mini-app
        // closed.
        setFragmentResult(MINI_APP_CLOSE, Bundle())
        // This is the base back handling, not this fragment's, so the page history is not walked
        // again.
        super.handleBackPress()
    }

    /** A negative progress is the error code of a page that failed to load. */
    private fun showProgress(progress: Int) {
        // For example, -2 shows the error layout and hides the bar at 0, 40 shows the bar at 40,
        // and 100 hides the bar.
        val failed = progress < 0
        binding.layoutLoadingError.root.isVisible = failed
        binding.progressBar.isVisible = progress in 0 until 100
        binding.progressBar.progress = progress.coerceAtLeast(0)
        if (failed) binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showHeader(background: ScreenBackground) {
        // Color.parseColor throws IllegalArgumentException on a colour string it can't parse. A
        // dark theme gets white text, and any other gets the primary text colour.
        val (color, foreground) = when (background) {
            is ScreenBackground.Colored -> Color.parseColor(background.color) to
                if (background.isDarkTheme) Color.WHITE else ContextCompat.getColor(requireContext(), R.color.text_primary)
            ScreenBackground.Default -> ContextCompat.getColor(requireContext(), R.color.white) to
                ContextCompat.getColor(requireContext(), R.color.text_primary)
        }
        binding.viewSpace.setBackgroundColor(color)
        binding.appBar.setBackgroundColor(color)
        binding.toolbar.setTitleTextColor(foreground)
        binding.toolbar.navigationIcon?.setTint(foreground)
        binding.imageHelp.setColorFilter(foreground)
    }

    private fun <T> Flow<T>.collectWhileShown(action: suspend (T) -> Unit) {
        // flowWithLifecycle collects only while STARTED. Running in the view's scope ends
        // collection with the view, not with the fragment.
        flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach(action).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /** The name the page reaches the app's object under. */
        const val JS_INTERFACE = "MiniApp"
        /**
         * Key of the fragment result that close() sets.
         */
        const val MINI_APP_CLOSE = "mini_app_close"
        private const val TYPE_TOKENS = "tokens"
        private const val TYPE_LOCATION = "location"
        private const val STATUS_SUCCESS = "success"
        private const val STATUS_FAILED = "failed"
    }
}
