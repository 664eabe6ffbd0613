/*
 * Holds an optional tier title from the response, which is null when it is absent.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class MembershipTierResponse(
        @SerializedName("title")
        val title: String?=null
)
