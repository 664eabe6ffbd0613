/*
 * Keeps the face scan state in a StateFlow that starts at DefaultState and exposes it only
 * read-only.
 */
package com.dorvobex.lite.kyc.ui.scanner.face

import androidx.lifecycle.viewModelScope
import kyc.ui.base.KycBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class KycFaceScannerViewModel : KycBaseViewModel() {
    private val mutableState = MutableStateFlow<FaceScanState>(FaceScanState.DefaultState)
    val state = mutableState.asStateFlow()

    fun setButtonCaptureState(state: FaceScanState) {
        viewModelScope.launch {
            // Emitting a state equal to the current one does not notify collectors.
            mutableState.emit(state)
        }
    }
}
