/*
 * Holds the scanner screen's state: which credential side is being scanned, the description to
 * show, and a one-shot timeout signal. scanIdKey reads the current side, so its value changes once
 * setCredentialPart has taken effect. Both setters emit from viewModelScope, and a StateFlow
 * passes nothing new to collectors when the value is equal to the current one.
 */
package com.dorvobex.lite.kyc.ui.scanner.document

import androidx.lifecycle.viewModelScope
import kyc.ui.base.KycBaseViewModel
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class KycDocumentViewModel : KycBaseViewModel() {

    private val credentialPartState = MutableStateFlow(IxrerexCredentialPart.FRONT)
    val credentialPartFlow: StateFlow<IxrerexCredentialPart> = credentialPartState.asStateFlow()

    private val scanDescriptionState =
        MutableStateFlow<ScannerDescription>(ScannerDescription.DefaultDescription)
    val scanDescriptionFlow: StateFlow<ScannerDescription> = scanDescriptionState.asStateFlow()

    private val timeoutSignal = MutableSharedFlow<Unit>()
    val timeoutFlow: SharedFlow<Unit> = timeoutSignal.asSharedFlow()

    val scanIdKey: String
        get() = when (credentialPartState.value) {
            // Only FRONT maps to the front key; every other part maps to the back key.
            IxrerexCredentialPart.FRONT -> KEY_SCAN_ID_FRONT
            else -> KEY_SCAN_ID_BACK
        }

    init {
        // Fires once, three minutes after the view model is created. The coroutine is cancelled if
        // the scope ends first, and because the shared flow has no replay, a collector that
        // subscribes after the emission misses it.
        viewModelScope.launch {
            delay(3 * 60 * 1000L) // after 3 mins, emit timeout signal
            timeoutSignal.emit(Unit)
        }
    }

    fun setCredentialPart(credentialPart: IxrerexCredentialPart) {
        viewModelScope.launch {
            credentialPartState.emit(credentialPart)
        }
    }

    fun setScanDescription(scannerDescription: ScannerDescription) {
        viewModelScope.launch {
            scanDescriptionState.emit(scannerDescription)
        }
    }

    companion object {
        private const val KEY_SCAN_ID_FRONT = "scan_id_front"
        private const val KEY_SCAN_ID_BACK = "scan_id_back"
    }
}
