package com.dorvobex.lite.data.dataclass

import kotlinx.serialization.json.Json
import com.journeyapps.barcodescanner.ScanIntentResult

private val json: Json = Json { encodeDefaults = true }

fun DeviceMetadataHeaderInput.toMiniAppResult(): MiniAppResult = MiniAppResult(
        type = "device_metadata",
        status = "success",
        value = json.encodeToString(
                DeviceMetadataHeaderInput.serializer(),
                this,
            )
    )

fun ScanIntentResult.toMiniAppResult(): MiniAppResult {
  // The scanned code with leading and trailing whitespace trimmed; a scan given up has none.
  val value = this.contents?.trim()?.toString()

  // Status follows the value alone: null gives "failed", any string, even an empty one, gives
  // "success".
  return MiniAppResult("barcode", if (value == null) "failed" else "success", value)
}
