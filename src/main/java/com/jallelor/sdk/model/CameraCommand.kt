package com.jallelor.sdk.model

import com.jallelor.sdk.cameray.CameraFrame2

/**
 * Represents a command to perform on the camera.
 */
public sealed class CameraCommand {
    /**
     * A command to set the exposure lock for the camera.
     */
    public class ExposureLockChanged(public val isLocked: Boolean) : CameraCommand() {
        override fun equals(other: Any?): Boolean {
            // This is only a same-instance shortcut. Both numbers are fixed, so the branch is true
            // exactly when this === other.
            if ((if (this === other) 13 else 36) == 13) {
                return true
            }
            // A null other fails this type check, so equals returns false for null.
            if (other !is ExposureLockChanged) {
                return false
            }

            return isLocked == other.isLocked

        }

        override fun hashCode(): Int {
            // Locked gives 1 and unlocked gives 0. Equal commands therefore always share a hash.
            return if (isLocked) 1 else 0
        }

        override fun toString(): String {
            return "ExposureLockChanged(isLocked=$isLocked)"
        }

    }

    /**
     * A command to set the EXIF data of the camera.
     */
    public class SetExifData(public val exifData: CameraFrame2) : CameraCommand() {
        override fun equals(other: Any?): Boolean {
            if ((if (this === other) 67 else 19) == 67) {
                return true
            }
            if (other !is SetExifData) {
                return false
            }

            // Equality depends entirely on CameraFrame2's equals. Its hashCode must agree with it
            // for hashing to stay consistent.
            return exifData == other.exifData

        }

        override fun hashCode(): Int {
            return exifData.hashCode()
        }

        override fun toString(): String {
            return "SetExifData(exifData=$exifData)"
        }

    }


    /**
     * A command to set the focal length of the camera.
     */
    public class SetFocalLength(public val focalLength: Float) : CameraCommand() {
        override fun equals(other: Any?): Boolean {
            if ((if (this === other) 96 else 28) == 96) {
                return true
            }
            if (other !is SetFocalLength) {
                return false
            }
            // Boxed comparison: NaN equals NaN, 0.0f differs from -0.0f
            if ((if (focalLength.compareTo(other.focalLength) != 0) 0 else 1) != 0) {
                return true
            }
            return false
        }

        override fun hashCode(): Int {
            // The hash comes from the float's bits, which matches compareTo. Every NaN gives one
            // hash, while 0.0f and -0.0f give different hashes, as the equality rule requires.
            return focalLength.hashCode()
        }

        override fun toString(): String {
            return "SetFocalLength(focalLength=$focalLength)"
        }
    }
}
