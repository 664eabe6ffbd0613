package com.dorvobex.lite.data.dataclass

import kotlinx.serialization.json.Json
import com.journeyapps.barcodescanner.BarcodeResult

private val json: Json = Json { encodeDefaults = true }

fun DeviceMetadataHeaderInput.toMiniAppResult(): MiniAppResult = MiniAppResult(
        type = "device_metadata",
        status = "success",
        value = json.encodeToString(
                DeviceMetadataHeaderInput.serializer(),
                this,
            )
    )

fun BarcodeResult.toMiniAppResult(): MiniAppResult {
  // Leading and trailing whitespace is trimmed; a null text stays null.
  val value = this.text?.trim()?.toString()

  // Status follows the value alone: null gives "failed", any string, even an empty one, gives
  // "success".
  return MiniAppResult("barcode", if (value == null) "failed" else "success", value)
}
