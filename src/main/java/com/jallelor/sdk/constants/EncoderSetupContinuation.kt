/*
 * Records the encoder output path under the encoder check, then awaits "encoderType".
 */
package com.jallelor.sdk.constants

private suspend fun CameraController.runEncoder(outputPath: String?) {
    checkDescriptions[CameraController.CheckType.ENCODER.ordinal] = "Encoder: $outputPath"
    awaitSetting("encoderType")
}
