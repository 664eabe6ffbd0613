/*
 * On each Unit from a flow, starts a capture on the held session through
 * CaptureSession.startCapture, updating two counters in the companion object that all instances
 * share.
 */
package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.FlowCollector

class UnitCollector(private var controller: CaptureSession) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val i = tempIndex
        val i1 = i or 0x67
        val i2 = i1 shl 1
        val i3 = -((i and 0x67).inv() and i1)
        val i4 = (i2 and i3) + (i3 or i2)
        tempResult = i4 % 128
        val i5 = i4 % 2
        CaptureSession.startCapture(controller)
        val i6 = tempResult
        val i7 = i6 and 0x5b
        val i8 = i7 + ((i6 xor 0x5b) or i7)
        tempIndex = i8 % 128
        // i8 = (tempIndex + 103) % 128 + 91, which has the same parity as tempIndex; from 0 it is
        // 194, which is even, so nothing is thrown.
        if (i8 % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    companion object {
        private var tempIndex = 0
        private var tempResult = 1
    }
}
