/*
 * Defines a closed set of payload variants, each a plain holder of values, so module code handling
 * a Payload can match every case with an exhaustive when.
 */
package com.jallelor.sdk.double_values

import android.graphics.RectF
import com.jallelor.sdk.attempt.CodecType
import com.jallelor.sdk.cameray.CameraSurface
import com.jallelor.sdk.constants.ActionLog
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.core.CaptureMode
import com.jallelor.sdk.image.CaseRecord
import org.json.JSONObject

internal sealed interface Payload {
    /**
     * The token may be null, so readers must check it before use.
     */
    class TokenPayload(val token: String?) : Payload

    /**
     * Bounds, landmarks, duration and label are nullable and may be absent; data is stored as the
     * array passed in, not a copy.
     */
    class FrameData(
        val id: String,
        val width: Int,
        val image: CameraSurface,
        val height: Int,
        val settings: CodecType,
        val index: Int,
        val isFlagged: Boolean,
        val landmarks: List<ActionLog>?,
        val metadata: CaptureMode,
        val bounds: RectF?,
        val duration: Long?,
        val label: String?,
        val data: ByteArray
    ) : Payload

    class TimedValue(val timestamp: Long, val index: Int) : Payload

    /**
     * Keeps the provider private and exposes that same instance read-only through source.
     */
    class ClientPayload(private val core: AssuranceProvider, val json: JSONObject) : Payload {
        val source: AssuranceProvider
            get() = core
    }

    class ResultHolder(val request: CaseRecord) : Payload

    class JsonWrapper(val json: JSONObject) : Payload
}
