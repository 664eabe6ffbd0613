/*
 * Defines a closed set of packet kinds, each wrapping at most one payload, so a when over Packet
 * can be exhaustive without an else branch.
 */
package com.jallelor.sdk.model

import com.jallelor.sdk.Canceler
import com.jallelor.sdk.cameray.CameraSurface
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.image.CaseRecord
import org.json.JSONObject

internal sealed class Packet {

  /**
   * Singleton with no payload, so every Idle is the same instance.
   */
  object Idle : Packet()

  data class ClientStart(val clientStartPacket: AssuranceProvider) : Packet()

  data class SendTelemetry(val telemetryData: JSONObject): Packet()

  data class SendLuxData(val luxData: CaseRecord): Packet()

  data class VideoFrame(val videoData: VideoData) : Packet()

  data class SendClaimAbort(val cause: JalleLorException) : Packet()

  data class SendClaimCanceled(val canceler: Canceler) : Packet()

  /**
   * Orientation is a plain Int, and no range is checked here.
   */
  data class CameraSettings(val lensFacing: CameraSurface, val orientation: Int) : Packet()

}
