/*
 * Runs parity checks on sums built from the object's tempResult, writing each sum into tempIndex
 * and throwing when a checked sum is odd.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.session.CameraSession

internal object TransformLambda {
    private var tempIndex = 0
    private var tempResult = 1

    suspend fun invoke(cameraInfo: CameraInfo, session: CameraSession) {
        val i = tempResult + 87 - 1
        val i1 = (i and 0.inv()) + (i or -1)
        tempIndex = i1 % 128
        val i2 = i1 % 2
        val i3 = tempResult
        // i4 is tempResult + 81; only tempIndex is written in this object, so tempResult stays 1,
        // i4 is 82, and the check passes.
        val i4 = (i3 and 0x52) + (i3 or 0x52) - 0 - 1
        tempIndex = i4 % 128
        if (i4 % 2 != 0) throw NullPointerException()
        val i5 = tempResult + 91
        tempIndex = i5 % 128
        val i6 = i5 % 2
        val i7 = tempResult
        val i8 = i7 and 0x4f
        val i9 = -(-(i7 or 0x4f))
        val i10 = (i8 xor i9) + ((i9 and i8) shl 1)
        tempIndex = i10 % 128
        // i10 is tempResult + 79, which is 80 from the start value.
        if (i10 % 2 != 0) throw NullPointerException()
        val i11 = tempResult
        val i12 = (i11 xor 0x20) + ((i11 and 0x20) shl 1) - 1
        tempIndex = i12 % 128
        if (i12 % 2 != 0) throw ArithmeticException("/ by zero")
    }
}
