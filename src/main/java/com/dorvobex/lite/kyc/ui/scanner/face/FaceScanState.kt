/*
 * Three singleton face-scan screen states in a closed hierarchy; each toString returns a short
 * label without the State suffix.
 */
package com.dorvobex.lite.kyc.ui.scanner.face

sealed class FaceScanState {
    data object DefaultState : FaceScanState() { override fun toString() = "Default" }
    data object ShowCaptureButtonState : FaceScanState() { override fun toString() = "ShowCaptureButton" }
    data object ShowTextMessageState : FaceScanState() { override fun toString() = "ShowTextMessage" }
}
