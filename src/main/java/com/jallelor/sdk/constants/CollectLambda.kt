/*
 * Emits a Capture event into the controller's result flow, wrapped in integer steps that update
 * two counters kept in the object across calls; parity checks on those counters decide whether
 * invoke then returns or throws.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.CameraEventInt

internal object CollectLambda {
    private var tempIndex = 0
    private var tempResult = 1

    suspend fun invoke(controller: CaptureSession) {
        val i = tempResult + 41 - 1
        val i1 = i.inv() + ((i and 0.inv()) shl 1)
        tempIndex = i1 % 128
        val i2 = i1 % 2
        val i3 = tempResult
        val i4 = i3 xor 0x37
        val i5 = ((i3 and 0x37) or i4) shl 1
        val i6 = -i4
        // i7 is tempResult + 55; from the start value 1 it gives 56, so i8 is 78 and the
        // divide-by-zero check below passes.
        val i7 = ((i5 or i6) shl 1) - (i5 xor i6)
        tempIndex = i7 % 128
        val i8 = if (i7 % 2 == 0) 78 else 2
        val i9 = tempIndex
        val i10 = i9 and 0x61
        val i11 = i9 or 0x61
        val i12 = (i10 and i11) + (i11 or i10)
        tempResult = i12 % 128
        val i13 = tempIndex
        val i14 = (i13 xor 9) + ((i13 and 9) shl 1)
        tempResult = i14 % 128
        CaptureSession.getResultFlow(controller).emit(CameraEventInt.Capture)
        val i15 = tempIndex
        val i16 = (((i15 xor 0x25) or (i15 and 0x25)) shl 1) -
            (-((i15.inv() and 0x25) or (i15 and 0x25.inv()))).inv() - 1
        tempResult = i16 % 128
        // Any throw here comes after the emit, so the Capture event has already been sent.
        if (i16 % 2 == 0) throw NullPointerException()
        if (i8 != 78) throw ArithmeticException("/ by zero")
        val i17 = tempResult
        val i18 = ((i17 or 0x24) shl 1) - (i17 xor 0x24) - 0 - 1
        tempIndex = i18 % 128
        if (i18 % 2 != 0) throw ArithmeticException("/ by zero")
    }
}
