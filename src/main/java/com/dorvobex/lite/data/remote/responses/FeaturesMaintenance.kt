/*
 * Holds the topUpWithBank and topUpWithCard maintenance flags from JSON, each declared with a
 * false default.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class FeaturesMaintenance(
    @SerializedName("topUpWithBank") val topUpWithBank: Boolean = false,
    @SerializedName("topUpWithCard") val topUpWithCard: Boolean = false
)
