/*
 * Maps a points-earning status string, in lowercase or uppercase, onto one of two values.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

enum class MesraPointEarningStatus {
    @SerializedName(value = "successful", alternate = ["SUCCESSFUL"])
    SUCCESSFUL,

    @SerializedName(value = "failed", alternate = ["FAILED"])
    FAILED
}
