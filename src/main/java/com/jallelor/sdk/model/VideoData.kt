/*
 * Holds a byte payload with its timestamp, optional action log entries, normalised crop rectangle
 * and auxiliary bytes, plus codec, capture mode and a final flag, and defines equality, hashing
 * and a text form over those properties.
 */
package com.jallelor.sdk.model

import android.graphics.RectF
import com.jallelor.sdk.attempt.CodecType
import com.jallelor.sdk.constants.ActionLog
import com.jallelor.sdk.core.CaptureMode

class VideoData(
    val data: ByteArray,
    val timestamp: Long,
    val entries: List<ActionLog>?,
    val cropRectFNormalised: RectF?,
    val auxData: ByteArray?,
    val encoderType: CodecType,
    val frameType: CaptureMode,
    val isFinal: Boolean
) {

    /**
     * Returns true only when all eight properties match, checked in declaration order and stopping
     * at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoData) return false

        // Byte arrays are compared by reference here; hashCode uses their contents
        if (data != other.data) return false
        if (timestamp != other.timestamp) return false
        // The list comparison goes through its equals, and null matches only null.
        if (entries != other.entries) return false
        if (cropRectFNormalised != other.cropRectFNormalised) return false
        if (auxData != other.auxData) return false
        if (encoderType != other.encoderType) return false
        if (frameType != other.frameType) return false
        return isFinal == other.isFinal
    }

    /**
     * Folds each property into a 31-multiplier hash in equals order; null entries, crop or auxData
     * add 0, and isFinal adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (entries?.hashCode() ?: 0)
        result = 31 * result + (cropRectFNormalised?.hashCode() ?: 0)
        result = 31 * result + (auxData?.contentHashCode() ?: 0)
        result = 31 * result + encoderType.hashCode()
        result = 31 * result + frameType.hashCode()
        result = 31 * result + (if (isFinal) 1 else 0)
        return result
    }

    /**
     * Leaves out data, auxData and entries, so no payload bytes or log entries appear.
     */
    override fun toString(): String = "VideoData(timestamp=$timestamp, " +
            "cropRectFNormalised=$cropRectFNormalised, encoderType=$encoderType, frameType=$frameType, " +
            "isFinal=$isFinal)"
}
