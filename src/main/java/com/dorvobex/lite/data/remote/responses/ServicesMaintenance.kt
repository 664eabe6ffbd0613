/*
 * Carries the server's per-service maintenance flags, parsed by Gson from JSON keys of the same
 * names.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its flag false.
 */
data class ServicesMaintenance(
    @SerializedName("accounts")
    val accounts: Boolean = false,

    @SerializedName("orders")
    val orders: Boolean = false,

    @SerializedName("loyalty")
    val loyalty: Boolean = false,

    @SerializedName("payments")
    val payments: Boolean = false,

    @SerializedName("rewards")
    val rewards: Boolean = false,

    @SerializedName("stations")
    val stations: Boolean = false
)
