// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.scanpart

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.retry.IxrerexRetryReason

/**
 * Scans the parts of one credential in order. Steps and updates go to [listener] on the main
 * thread: start() gives PREPARE then SCAN_VIEW; a picture from the attached IxrerexScanView gives
 * IMAGE_TAKEN and PROCESSING, then NEXT_PART (with the next part as data) while parts remain,
 * CONFIRMATION_VIEW when the pictures wait for the user's confirmation, or CAN_FINISH. A picture
 * with nothing in it gives REJECT_VIEW for a document part and RETRY for a face.
 */
class IxrerexScanPart internal constructor(
    private val parts: List<IxrerexCredentialPart>,
    scanMode: IxrerexScanMode,
    private val needsConfirmation: Boolean,
    private val listener: IxrerexScanPartInterface,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var index = 0
    private var scanning = false
    private var finished = false

    /** The picture taken of each part, in the order taken. */
    internal val images = LinkedHashMap<IxrerexCredentialPart, Bitmap?>()

    /** The parts turned down with their reject codes, as sent with REJECT_VIEW. */
    internal val rejectedParts = LinkedHashMap<IxrerexCredentialPart, String>()

    var scanMode: IxrerexScanMode = scanMode
        private set

    /** True once every part is taken and, where asked, confirmed. */
    var isComplete = false
        private set

    /** Pictures are taken with the shutter in the manual modes. */
    internal val isManual: Boolean
        get() = scanMode == IxrerexScanMode.MANUAL || scanMode == IxrerexScanMode.FACE_MANUAL

    fun start() {
        check(!finished) { "The scan part is finished" }
        index = 0
        images.clear()
        rejectedParts.clear()
        isComplete = false
        scanning = true
        step(IxrerexScanStep.PREPARE)
        step(IxrerexScanStep.SCAN_VIEW)
    }

    /** Takes the scan again from the first part, as asked with IxrerexScanStep.RETRY. */
    fun retry(retryReason: IxrerexRetryReason) {
        check(!finished) { "The scan part is finished, retry " + retryReason.code + " refused" }
        start()
    }

    /** Moves to taking the picture by hand with the shutter. */
    fun fallback() {
        if (finished) return
        scanMode = if (parts.contains(IxrerexCredentialPart.FACE)) IxrerexScanMode.FACE_MANUAL else IxrerexScanMode.MANUAL
        update(IxrerexScanUpdate.FALLBACK)
    }

    fun finish() {
        finished = true
        scanning = false
        handler.removeCallbacksAndMessages(null)
    }

    internal fun cameraAvailable() {
        if (scanning && !finished) update(IxrerexScanUpdate.CAMERA_AVAILABLE)
    }

    internal fun takePicture(image: Bitmap?) {
        if (!scanning || finished) return
        scanning = false
        images[parts[index]] = image
        step(IxrerexScanStep.IMAGE_TAKEN)
        step(IxrerexScanStep.PROCESSING)
        handler.postDelayed({ afterProcessing() }, PROCESSING_MILLIS)
    }

    private fun afterProcessing() {
        if (finished) return
        if (images[parts[index]] == null) {
            // Nothing was in the picture: a face is asked for again, a document part is turned down.
            if (parts[index] == IxrerexCredentialPart.FACE) {
                step(IxrerexScanStep.RETRY, IxrerexRetryReason(RETRY_NO_FACE, "No face was found in the picture"))
            } else {
                rejectedParts[parts[index]] = REJECT_NO_DOCUMENT
                step(IxrerexScanStep.REJECT_VIEW, HashMap(rejectedParts))
            }
        } else if (index < parts.lastIndex) {
            index++
            scanning = true
            step(IxrerexScanStep.NEXT_PART, parts[index])
        } else if (needsConfirmation) {
            step(IxrerexScanStep.CONFIRMATION_VIEW)
        } else {
            isComplete = true
            step(IxrerexScanStep.CAN_FINISH)
        }
    }

    internal fun takenParts(): List<IxrerexCredentialPart> = images.keys.toList()

    /** Accepts the pictures shown for confirmation; the part is then checked and can finish. */
    internal fun confirm() {
        if (finished || isComplete || images.size < parts.size) return
        step(IxrerexScanStep.PROCESSING)
        handler.postDelayed({
            if (!finished) {
                isComplete = true
                step(IxrerexScanStep.CAN_FINISH)
            }
        }, PROCESSING_MILLIS)
    }

    /** Drops the pictures and scans again from the first part. */
    internal fun retake() {
        if (!finished) start()
    }

    private fun step(step: IxrerexScanStep, data: Any? = null) {
        handler.post { if (!finished) listener.onScanStep(step, data) }
    }

    private fun update(update: IxrerexScanUpdate, data: Any? = null) {
        handler.post { if (!finished) listener.onUpdate(update, data) }
    }

    private companion object {
        const val PROCESSING_MILLIS = 1500L
        const val REJECT_NO_DOCUMENT = "201"
        const val RETRY_NO_FACE = 1
    }
}
