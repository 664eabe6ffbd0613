package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

/**
    Common error body fields; open so that other error types can extend it
**/

open class SetelStandardError(
    @SerializedName("statusCode")
    val statusCode: Int? = 0,
    @SerializedName("error")
    val error: String? = "",
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("errorCode")
    val errorCode: String? = "",
    @SerializedName("message")
    val message: String? = ""
)
