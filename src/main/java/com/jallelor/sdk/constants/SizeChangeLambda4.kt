package com.jallelor.sdk.constants

import android.util.Size

// Suspend callback that ignores its arguments and completes right away.
internal class SizeChangeLambda4 : suspend (Unit, Size) -> Unit {

    /**
     * The body is empty, so the size argument is never read and each call returns at once.
     */
    override suspend fun invoke(unit: Unit, size: Size) {
    }
}
