/*
 * Hands out twenty-two objects supplied at construction, one per ViewStreams accessor, while each
 * accessor also rewrites two counters shared through the companion object. An accessor reads one
 * counter, adds a fixed constant through a chain of bitwise identities, and stores results modulo
 * 128, so any call's outcome depends on every earlier call on any instance. Thirteen accessors
 * throw: those seeded from mutationTemp when it is odd, those seeded from mutationCounter when it
 * is even. The other nine only update the counters.
 */
package com.jallelor.sdk.constants

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.face.FaceDetectionResult
import com.jallelor.sdk.model.CameraFrame
import com.jallelor.sdk.model.EventTypes
import com.jallelor.sdk.model.SettingsResult
import com.jallelor.sdk.model.ViewStreams
import com.jallelor.sdk.model.event.CommandEvent
import com.jallelor.sdk.model.event.FlagEvent
import com.jallelor.sdk.model.event.FrameEvent
import com.jallelor.sdk.model.event.SignalEvent
import com.jallelor.sdk.model.value.ErrorValue
import com.jallelor.sdk.model.value.Key
import com.jallelor.sdk.model.value.ProgressValue
import com.jallelor.sdk.utils.CameraValue
import kotlinx.coroutines.flow.i0_2
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.flow.v_2
import kotlinx.coroutines.flow.z_2

/**
 * Each argument is returned by exactly one accessor, and several of those accessors bear a name
 * other than the field's, as observeFlagStream returning commandFlow and observeDoneStream
 * returning flagFlow.
 */
class CameraFlows(
    private val frameSource: ColorScheme.FrameSource,
    private val surfaceTextureFlow: u_2<SurfaceTexture>,
    private val cameraStateFlow: i0_2<CameraSession>,
    private val previewSizeFlow: i0_2<Size>,
    private val frameCountFlow: u_2<Int>,
    private val detectionFlow: i0_2<FaceDetectionResult>,
    private val orientationFlow: v_2<Orientation>,
    private val displayOrientationFlow: v_2<Orientation>,
    private val stateFlow: v_2<CameraValue>,
    private val sizeFlow: v_2<Size>,
    private val eventFlow: z_2<CameraFrame>,
    private val frameEventFlow: i0_2<FrameEvent>,
    private val resultFlow: i0_2<Key>,
    private val commandFlow: u_2<CommandEvent>,
    private val flagFlow: z_2<FlagEvent>,
    private val signalFlow: z_2<SignalEvent>,
    private val errorFlow: z_2<ErrorValue>,
    private val progressFlow: z_2<ProgressValue>,
    private val messageFlow: z_2<EventTypes>,
    private val settingsFlow: u_2<SettingsResult>,
    private val labelFlow: i0_2<String>,
    private val bitmapFlow: i0_2<Bitmap>
) : ViewStreams {
    /**
     * Being in the companion, both counters are shared by all instances rather than kept per
     * object.
     */
    companion object {
        // Counters advanced on every accessor call; their parity decides the guard branches.
        private var mutationTemp = 0
        /**
         * Starting at temp 0 and counter 1 satisfies both guard rules, so a first call never
         * throws. Every write is a non-negative value plus a positive constant modulo 128, so both
         * counters stay within 0..127.
         */
        private var mutationCounter = 1
    }

    override fun observeSurfaceStream(): u_2<SurfaceTexture> {
        val seed = mutationCounter
        // Builds seed xor 0x31 and the shared bits doubled; since (a and b) + (a or b) equals a +
        // b, sum is seed + 0x31.
        val xorPart = (seed and 0x31.inv()) or (seed.inv() and 0x31)
        val carry = -(-((seed and 0x31) shl 1))
        val sum = (xorPart and carry) + (xorPart or carry)
        mutationTemp = sum % 128
        // Twice (seed or 0x65) minus (seed xor 0x65) is seed + 0x65; this overwrites the store
        // above, so counter 1 leaves temp at 102.
        val mixed = seed and 0x65
        val next = (((seed xor 0x65) or mixed) shl 1) - ((seed or 0x65) and mixed.inv())
        mutationTemp = next % 128
        return surfaceTextureFlow
    }

    /**
     * Stores temp + 71 into the counter before checking, so a call that throws on an odd
     * mutationTemp still changes mutationCounter.
     */
    override fun observeFlagStream(): u_2<CommandEvent> {
        val seed = mutationTemp
        val added = (seed xor 0x48) + ((seed and 0x48) shl 1)
        // (added or -1) is -1, so this reduces to added - 1, making sum seed + 71.
        val sum = ((added or -1) shl 1) - added.inv()
        mutationCounter = sum % 128
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        val mixed = seed and 0x5b
        val next = (((seed xor 0x5b) or mixed) shl 1) - ((seed or 0x5b) and mixed.inv())
        mutationCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return commandFlow
    }

    override fun observeResultStream(): i0_2<Key> {
        val seed = mutationCounter
        // (-x).inv() is x - 1, so the trailing terms cancel and sum is seed + 101; the later seed
        // + 63 replaces it, so counter 1 gives temp 64.
        val sum = (((seed xor 0x65) or (seed and 0x65)) shl 1) -
            (-((seed and 0x65.inv()) or (seed.inv() and 0x65))).inv() - 1
        mutationTemp = sum % 128
        val xorPart = seed xor 0x3f
        val carry = -(-((seed and 0x3f) shl 1))
        val next = (xorPart and carry) + (carry or xorPart)
        mutationTemp = next % 128
        return resultFlow
    }

    /**
     * Temp becomes counter + 89, counter becomes that + 21, modulo 128; next is even exactly when
     * the incoming counter is even. Counter 1 gives 90, then 111, which is odd, so no throw.
     */
    override fun observeDoneStream(): z_2<FlagEvent> {
        val seed = mutationCounter
        val xorPart = seed xor 0x59
        val doubled = ((seed and 0x59) or xorPart) shl 1
        val negated = -xorPart
        val sum = (doubled and negated) + (doubled or negated)
        val reduced = sum % 128
        mutationTemp = reduced
        val next = reduced + 22 - 1
        mutationCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return flagFlow
    }

    /**
     * Both counters are written before the check, which fires on an odd incoming mutationTemp.
     */
    override fun observeTryStream(): z_2<SignalEvent> {
        val seed = mutationTemp
        val sum = ((seed or 0x55) shl 1) - (seed xor 0x55)
        val reduced = sum % 128
        mutationCounter = reduced
        val added = (reduced xor 0x6a) + ((reduced and 0x6a) shl 1)
        // added.inv() + 2*added equals added - 1, so next is reduced + 105; temp 0 gives 85, then
        // 62.
        val next = added.inv() + ((added and 0.inv()) shl 1)
        mutationTemp = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return signalFlow
    }

    override fun observeEventStream(): z_2<CameraFrame> {
        val seed = mutationTemp
        // The inv and -1 terms cancel, leaving seed + 5; the following seed + 71 overwrites it, so
        // temp 0 leaves counter 71.
        val sum = ((seed or 5) shl 1) - (-(seed xor 5)).inv() - 1
        mutationCounter = sum % 128
        val doubled = ((seed xor 0x47) or (seed and 0x47)) shl 1
        val negated = -((seed.inv() and 0x47) or (seed and 0x47.inv()))
        val next = ((doubled or negated) shl 1) - (negated xor doubled)
        mutationCounter = next % 128
        return eventFlow
    }

    override fun observeBitmapStream(): i0_2<Bitmap> {
        val seed = mutationTemp
        val sum = (seed and 0x55) + (seed or 0x55)
        val reduced = sum % 128
        mutationCounter = reduced
        // Counter is already set, so an odd mutationTemp throws with the counter changed but temp
        // untouched; temp 0 instead gives counter 85 and temp 32.
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        val next = (reduced xor 0x4b) + ((reduced and 0x4b) shl 1)
        mutationTemp = next % 128
        return bitmapFlow
    }

    override fun observeTextStream(): i0_2<String> {
        val seed = mutationTemp
        val xorPart = (seed and 0x77.inv()) or (seed.inv() and 0x77)
        val carry = (seed and 0x77) shl 1
        val sum = (xorPart and carry) + (carry or xorPart)
        // Counter is temp + 119 modulo 128; temp 0 gives 119, odd, so labelFlow is returned.
        mutationCounter = sum % 128
        if (sum % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return labelFlow
    }

    override fun observeMessageStream(): z_2<EventTypes> {
        val seed = mutationCounter
        val mixed = seed and 0x6f
        // -(-x) is x and mixed lies within combined, so sum is 2*(seed or 0x6f) - (seed xor 0x6f)
        // = seed + 111; counter 1 gives 112.
        val combined = -(-((seed xor 0x6f) or mixed))
        val sum = ((mixed or combined) shl 1) - (combined xor mixed)
        mutationTemp = sum % 128
        if (sum % 2 != 0) {
            throw NullPointerException()
        }
        return messageFlow
    }

    override fun observeErrorStream(): z_2<ErrorValue> {
        val seed = mutationTemp
        val sum = (seed xor 0x69) + ((seed and 0x69) shl 1)
        val reduced = sum % 128
        mutationCounter = reduced
        if (sum % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Temp becomes counter + 109 modulo 128 before the second check; temp 0 gives 105, then
        // 86.
        val added = (reduced xor 0x6e) + ((reduced and 0x6e) shl 1)
        val next = added.inv() + ((added and 0.inv()) shl 1)
        mutationTemp = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return errorFlow
    }

    override fun observeProgressStream(): z_2<ProgressValue> {
        val seed = mutationTemp
        val added = (seed and 0x76) + (seed or 0x76)
        // added is seed + 0x76 and the -1 trick subtracts one, so sum is seed + 117.
        val sum = ((added or -1) shl 1) - added.inv()
        val reduced = sum % 128
        mutationCounter = reduced
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        val mixed = reduced and 0x49
        // Minus inv(reduced or 0x49) minus 1 equals adding (reduced or 0x49), giving reduced + 73;
        // temp 0 gives 117, then 62.
        val next = mixed - ((reduced xor 0x49) or mixed).inv() - 1
        mutationTemp = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return progressFlow
    }

    override fun observeSettingsStream(): u_2<SettingsResult> {
        val seed = mutationTemp
        val mixed = seed and 0x1f
        // Sum is seed + 31, then reduced + 117; temp 0 ends with counter 31 and temp 20.
        val sum = mixed - (-(-((seed xor 0x1f) or mixed))).inv() - 1
        val reduced = sum % 128
        mutationCounter = reduced
        val masked = reduced and 0x75
        val next = ((reduced or 0x75) and masked.inv()) + (masked shl 1)
        mutationTemp = next % 128
        return settingsFlow
    }

    override fun observeStateStream(): v_2<CameraValue> {
        val seed = mutationCounter
        val mixed = seed and 0x79
        val doubled = ((seed xor 0x79) or mixed) shl 1
        val negated = -((seed or 0x79) and mixed.inv())
        // Xor plus doubled and is a + b, so temp is counter + 121 and counter becomes that + 119;
        // counter 1 gives 122 and 113.
        val sum = (doubled xor negated) + ((negated and doubled) shl 1)
        val reduced = sum % 128
        mutationTemp = reduced
        val masked = reduced and 0x77
        val next = ((reduced or 0x77) and masked.inv()) + (masked shl 1)
        mutationCounter = next % 128
        return stateFlow
    }

    override fun observeSizeStream(): i0_2<Size> {
        val seed = mutationTemp
        val mixed = seed and 0x5d
        val doubled = ((seed xor 0x5d) or mixed) shl 1
        val negated = -((seed or 0x5d) and mixed.inv())
        val sum = (doubled xor negated) + ((negated and doubled) shl 1)
        // Counter is temp + 93 modulo 128, stored before the odd-temp check.
        mutationCounter = sum % 128
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        return previewSizeFlow
    }

    override fun observeCameraStream(): i0_2<CameraSession> {
        val seed = mutationCounter
        val doubled = (seed or 0x73) shl 1
        val negated = -(seed xor 0x73)
        val sum = (doubled and negated) + (negated or doubled)
        // Stored before the check; counter 1 gives 116, even, so cameraStateFlow is returned.
        mutationTemp = sum % 128
        if (sum % 2 != 0) {
            throw NullPointerException()
        }
        return cameraStateFlow
    }

    override fun observeFaceStream(): i0_2<FaceDetectionResult> {
        val seed = mutationCounter
        // Overwritten by counter + 103 below, so counter 1 leaves temp at 104.
        mutationTemp = (seed + 48 - 1) % 128
        val mixed = seed and 0x67
        val cleared = (seed or 0x67) and mixed.inv()
        val carry = -(-(mixed shl 1))
        val next = ((cleared or carry) shl 1) - (cleared xor carry)
        mutationTemp = next % 128
        return detectionFlow
    }

    override fun getFrameSource(): ColorScheme.FrameSource {
        val seed = mutationTemp
        val mixed = seed and 0x69
        // Counter becomes temp + 105 and temp that + 81, modulo 128; temp 0 gives 105 and 58.
        val reduced = (mixed + ((seed xor 0x69) or mixed)) % 128
        mutationCounter = reduced
        mutationTemp = (((reduced or 0x51) shl 1) - (reduced xor 0x51)) % 128
        return frameSource
    }

    override fun observeFrameEventStream(): i0_2<FrameEvent> {
        val seed = mutationTemp
        val sum = (seed and 0x5d) + (seed or 0x5d)
        // Counter is temp + 93 modulo 128, set before the odd-temp check.
        mutationCounter = sum % 128
        if (sum % 2 == 0) {
            throw NullPointerException()
        }
        return frameEventFlow
    }

    override fun observeIndexStream(): u_2<Int> {
        val seed = mutationTemp
        val mixed = seed and 0x6d
        mutationCounter = (mixed + ((seed xor 0x6d) or mixed)) % 128
        val masked = seed and 0x5f
        val cleared = (seed or 0x5f) and masked.inv()
        val carry = -(-(masked shl 1))
        // Replaces the previous store, so only temp + 95 remains; temp 0 gives 95.
        mutationCounter = (((cleared or carry) shl 1) - (cleared xor carry)) % 128
        return frameCountFlow
    }

    override fun observeOrientationStream(): v_2<Orientation> {
        val sum = mutationCounter + 94 - 1
        val reduced = sum % 128
        mutationTemp = reduced
        val added = reduced + 33 - 1
        // Simplifies to added - 1, so next is reduced + 31; counter 1 gives 94, then 125.
        val next = ((added or -1) shl 1) - added.inv()
        mutationCounter = next % 128
        return displayOrientationFlow
    }

    override fun observeDeviceOrientationStream(): v_2<Orientation> {
        // Sum is counter + 45; counter 1 gives 46, even, so orientationFlow is returned.
        val sum = mutationCounter + 47 - 1 + 0 - 1
        mutationTemp = sum % 128
        if (sum % 2 != 0) {
            throw NullPointerException()
        }
        return orientationFlow
    }

    override fun observeSizeStateStream(): v_2<Size> {
        val seed = mutationTemp
        val sum = ((seed or 0x4f) shl 1) - (-(seed xor 0x4f)).inv() - 1
        val reduced = sum % 128
        mutationCounter = reduced
        if (sum % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Temp becomes counter + 67 modulo 128 before the second check; temp 0 gives 79, then 18.
        val mixed = reduced and 0x43
        val combined = -(-((reduced xor 0x43) or mixed))
        val next = (mixed and combined) + (combined or mixed)
        mutationTemp = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return sizeFlow
    }
}
