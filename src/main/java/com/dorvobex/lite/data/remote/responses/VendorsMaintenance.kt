package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * Per-vendor maintenance flags keyed by JSON name; a missing flag reads as false.
 */
data class VendorsMaintenance(
    @c_2("cardtrendLms")
    val cardTrend: Boolean = false,
    @c_2("pos")
    val pos: Boolean = false,
    @c_2("posSapura")
    val posSapura: Boolean = false,
    @c_2("posSentinel")
    val posSentinel: Boolean = false,
    @c_2("posSetel")
    val posSetel: Boolean = false
)
