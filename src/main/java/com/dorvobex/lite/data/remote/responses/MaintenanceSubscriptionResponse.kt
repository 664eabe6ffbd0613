package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * The JSON key subscriptionUrl is mapped to the shorter property name subUrl.
 */
data class MaintenanceSubscriptionResponse(
    @c_2("subscriptionUrl")
    val subUrl: String
)
