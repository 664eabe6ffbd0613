/*
 * Backs a screen that hosts a mini app's web page, keeping its title, theme, scroll offset, load
 * progress and error as flows that the screen updates through setters and observes. Header
 * background and overscroll mode are derived by combining the theme with the scroll offset, and
 * progress gives way to any recorded error code. Location, tokens and device metadata are
 * delivered as one-off emissions on shared flows with no replay, so a collector must already be
 * subscribed when the matching request method runs. Location updates are stopped when the view
 * model is cleared.
 */
package com.dorvobex.lite.miniapp

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.util.SessionManager
import com.dorvobex.lite.data.dataclass.MiniAppArgument
import com.dorvobex.lite.data.dataclass.MiniAppResult
import com.dorvobex.lite.data.dataclass.UserLocation
import com.dorvobex.lite.data.dataclass.toMiniAppResult
import com.dorvobex.lite.data.remote.interceptors.DeviceMetadataInterceptor
import com.dorvobex.lite.manager.LocationRequester
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import theme.ThemeMode

class MiniAppViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val locationRequester: LocationRequester,
    private val sessionManager: SessionManager,
    private val deviceMetadataInterceptor: DeviceMetadataInterceptor,
) : BaseViewModel() {

    /**
     * Read once at construction; the initial title and every later setTitle call depend on it.
     */
    private val argument: MiniAppArgument = MiniAppFragmentArgs.fromSavedStateHandle(savedStateHandle).miniAppArgument

    private val _enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val enabledFlow: StateFlow<Boolean> = _enabledFlow.asStateFlow()

    private val _titleFlow: MutableStateFlow<String> = MutableStateFlow(argument.title.orEmpty())
    val titleFlow: StateFlow<String> = _titleFlow.asStateFlow()

    private val theme: MutableStateFlow<Pair<String, ThemeMode>?> = MutableStateFlow(null)
    private val scrollYFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * A null theme gives the default background; otherwise the flag is true only while scrollY is
     * below 40, so 39 gives true and 40 gives false.
     */
    val headerUiState: StateFlow<ScreenBackground> = theme.combine(scrollYFlow) { t, scrollY ->
        if (t == null) {
            ScreenBackground.Default
        } else {
            ScreenBackground.Colored(t.first, t.second, scrollY < 40)
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenBackground.Default)

    /**
     * Overscroll is turned off only when a theme is set and the page is at or above the top, e.g.
     * scrollY 0 gives NEVER and scrollY 5 gives ALWAYS.
     */
    val overscrollMode: StateFlow<Int> = theme.combine(scrollYFlow) { t, scrollY ->
        if (t != null && scrollY <= 0) {
            View.OVER_SCROLL_NEVER
        } else {
            View.OVER_SCROLL_ALWAYS
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, View.OVER_SCROLL_ALWAYS)

    private val errorCode: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val progress: MutableStateFlow<Int> = MutableStateFlow(100)
    /**
     * A recorded error code takes precedence over progress, so error 404 with progress 50 emits
     * 404 until resetProgress clears it.
     */
    val progressFlow: StateFlow<Int> = errorCode.combine(progress) { errorCode, progress ->
        errorCode ?: progress
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 100)

    private var bottomSheetShown: Boolean = false

    val isBottomSheetShown: Boolean
        get() = bottomSheetShown

    private val url: MutableStateFlow<String?> = MutableStateFlow(null)

    private val enableLocationSharedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val enableLocationFlow: SharedFlow<Unit> = enableLocationSharedFlow.asSharedFlow()

    /**
     * Gates userLocation; in this class only requestLocation sets it to true.
     */
    private val enableLocation = MutableStateFlow(false)
    /**
     * Emits the user's location only once location has been requested, null before that.
     */
    val userLocation: Flow<UserLocation?> = enableLocation.combine(locationRequester.locationFlow) { enableLocation, userLocation ->
        if (!enableLocation) {
            null
        } else {
            userLocation
        }
    }

    /**
     * The host must match in full: "connect.fuelapp.example" and "eu-connect.fuelapp.example"
     * match, while "x.connect.fuelapp.example" does not, because the optional prefix allows only
     * letters followed by a hyphen.
     */
    private val connectHostRegex: Regex = Regex("([a-z]+-)?connect\\.fuelapp\\.example", RegexOption.IGNORE_CASE)
    private val isConnectHost: Boolean
        get() {
            // No URL set yet means not a connect host. A string that is not a well-formed URL
            // is also treated as not a connect host.
            val host = url.value?.let { runCatching { URL(it) }.getOrNull() }?.host ?: return false
            return connectHostRegex.matches(host)
        }

    /**
     * Holds the access token paired with the refresh token, which may be null.
     */
    private val tokens: MutableSharedFlow<Pair<String, String?>> = MutableSharedFlow()
    val tokensFlow: SharedFlow<Pair<String, String?>> = tokens.asSharedFlow()

    private val deviceMetadata: MutableSharedFlow<MiniAppResult> = MutableSharedFlow()
    val deviceMetadataFlow: SharedFlow<MiniAppResult> = deviceMetadata.asSharedFlow()

    private var showLocationPrompt: Boolean = true

    val isLocationPromptShown: Boolean
        get() = showLocationPrompt

    fun requestDeviceMetadata() {
        viewModelScope.launch {
            // Converts the interceptor's current header input into a result on each call, so
            // repeated requests reflect any change in that input.
            val metaData = deviceMetadataInterceptor.deviceMetadataHeaderInput.toMiniAppResult()
            deviceMetadata.emit(metaData)
        }
    }

    fun requestLocation() {
        viewModelScope.launch {
            // Updates are started before the flag is set, so userLocation forwards locations only
            // once the requester is running.
            locationRequester.startLocationUpdates()
            while (!enableLocation.compareAndSet(enableLocation.value, true)) {
                // Loop until the update is successful
            }
        }
    }

    fun requestTokens() {
        viewModelScope.launch {
            // For any other host, or when no URL is set, nothing is emitted and collectors receive
            // no tokens.
            if (isConnectHost) {
                tokens.emit(sessionManager.getAccessToken() to sessionManager.getRefreshToken())
            }
        }
    }

    fun retryLocation() {
        // Restarts updates only after location has been requested once; before that, the call does
        // nothing.
        if (enableLocation.value) {
            locationRequester.startLocationUpdates()
        }
    }

    fun onWebError(errorCode: Int, method: String, url: String) {
        // Codes -1 and -6 leave progressFlow unchanged; any other code replaces progress there
        // until resetProgress.
        if (errorCode in listOf(-1, -6)) {
            return
        }
        this.errorCode.value = errorCode
    }

    fun setTheme(color: String, theme: ThemeMode) {
        this.theme.value = color to theme
    }

    fun setProgress(progress: Int) {
        this.progress.value = progress
    }

    fun setBottomSheetShown(isShown: Boolean) {
        bottomSheetShown = isShown
    }

    fun setLocationPromptShown(isShown: Boolean) {
        showLocationPrompt = isShown
    }

    fun setEnabled(isEnabled: Boolean) {
        _enabledFlow.value = isEnabled
    }

    fun setTitle(title: String?) {
        // With showWebPageTitle the page title is used, and null becomes empty; otherwise the
        // argument's title wins and the page title is used only when that title is null.
        val newTitle = if (argument.showWebPageTitle) {
            title.orEmpty()
        } else {
            argument.title ?: title.orEmpty()
        }
        _titleFlow.value = newTitle
    }

    fun setUrl(url: String?) {
        this.url.value = url
    }

    fun showEnableLocationBottomSheet() {
        viewModelScope.launch {
            // The sheet is marked as shown only after the emission, which subscribers receive
            // first.
            enableLocationSharedFlow.emit(Unit)
            setBottomSheetShown(true)
        }
    }

    /**
     * Stops the location updates.
     */
    fun stopLocation() = locationRequester.stopLocationUpdates()

    fun resetProgress() {
        progress.value = 100
        // Clearing the error lets progressFlow follow the raw progress again.
        errorCode.value = null
    }

    fun clearTheme() {
        this.theme.value = null
    }

    /**
     * Scroll offset, progress, error and title are left as they are.
     */
    fun resetState() {
        this.theme.value = null
        _enabledFlow.value = true
    }

    override fun onCleared() {
        super.onCleared()
        locationRequester.stopLocationUpdates()
    }
}
