/*
 * Applies camera commands from a flow to the controller that CaptureSession.getController returns
 * for the held session: SetExifData sets its frameSource, SetFocalLength calls setZoomLevel, and
 * ExposureLockChanged calls setFlashEnabled with isLocked. Other commands, or a null controller,
 * change nothing. Around each step, integer arithmetic updates two counters in the companion
 * object, and their parity decides some NullPointerException throws.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.CameraCommand
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private var controller: CaptureSession) : FlowCollector<CameraCommand> {
    override suspend fun emit(value: CameraCommand) {
        val i = tempResult
        // i1 equals i + 89; i is read once here and reused by every branch.
        val i1 = ((i and 0x59.inv()) or (i.inv() and 0x59)) + ((i and 0x59) shl 1)
        tempIndex = i1 % 128
        val i2 = i1 % 2
        when (value) {
            is CameraCommand.SetExifData -> {
                val i4 = (i xor 0x2d) + ((i and 0x2d) shl 1)
                tempIndex = i4 % 128
                val i5 = i4 % 2
                CaptureSession.getController(controller)?.let {
                    val i6 = tempResult + 64 - 1
                    tempIndex = i6 % 128
                    val i7 = if (i6 % 2 == 0) 1 else 0
                    it.frameSource = value.exifData
                    // This throw fires after frameSource is already set, and only when tempResult
                    // is even, since i6 is tempResult + 63; from 1, i6 is 64 and nothing is
                    // thrown.
                    if (i7 != 1) throw NullPointerException()
                    val i8 = tempIndex
                    val i9 = ((i8 or 0x49) shl 1) - (i8 xor 0x49)
                    tempResult = i9 % 128
                    val i10 = i9 % 2
                }
            }
            is CameraCommand.SetFocalLength -> {
                val i4 = i and 0x49
                val i5 = (i xor 0x49) or i4
                val i6 = (i4 xor i5) + ((i5 and i4) shl 1)
                tempIndex = i6 % 128
                // i6 equals i + 73, so an even i throws before the zoom level is changed.
                if (i6 % 2 != 0) {
                    CaptureSession.getController(controller)
                    throw NullPointerException()
                }
                CaptureSession.getController(controller)?.let {
                    val i7 = tempResult + 110 - 1
                    tempIndex = i7 % 128
                    val i8 = if (i7 % 2 != 0) 1 else 0
                    it.setZoomLevel(value.focalLength)
                    if (i8 == 1) throw NullPointerException()
                }
            }
            is CameraCommand.ExposureLockChanged -> {
                // i4 equals i + 53; this branch has no throw.
                val i4 = (i and 0x35) - (i or 0x35).inv() - 1
                tempIndex = i4 % 128
                val i5 = i4 % 2
                CaptureSession.getController(controller)?.let {
                    val i6 = tempIndex
                    val i7 = i6 xor 0x69
                    val i8 = -(-((i6 and 0x69) shl 1))
                    val i9 = (i7 and i8) + (i8 or i7)
                    tempResult = i9 % 128
                    val i10 = i9 % 2
                    it.setFlashEnabled(value.isLocked)
                    val i11 = tempResult
                    val i12 = i11 and 0x4f
                    val i13 = (i11 or 0x4f) and i12.inv()
                    val i14 = i12 shl 1
                    val i15 = (i13 xor i14) + ((i13 and i14) shl 1)
                    tempIndex = i15 % 128
                    val i16 = i15 % 2
                }
            }
            else -> {}
        }
        val i17 = tempResult + 64 - 1
        tempIndex = i17 % 128
        val i18 = i17 % 2
    }

    /**
     * The counters live in the companion, so every collector shares and advances the same values.
     */
    companion object {
        private var tempIndex = 0
        private var tempResult = 1
    }
}
