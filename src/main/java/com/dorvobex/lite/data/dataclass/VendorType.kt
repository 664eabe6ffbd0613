/*
 * Vendor kinds, each read by Gson from its lowercase JSON name.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

enum class VendorType {

    @SerializedName("sapura")
    SAPURA,

    @SerializedName("sentinel")
    SENTINEL,

    @SerializedName("setel")
    SETEL,
}
