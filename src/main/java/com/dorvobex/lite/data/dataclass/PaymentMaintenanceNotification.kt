/*
 * Groups payment and store status, their outage messages, the current station and order outage
 * settings into one value.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.local.database.Station

/**
 * Both statuses default to ACTIVE; the last three fields have no defaults, so callers must always
 * pass them.
 */
data class PaymentMaintenanceNotification(
    val paymentStatus: PaymentStatus = PaymentStatus.ACTIVE,
    val paymentMaintenanceMessage: PaymentMaintenanceMessage? = null,
    val storeStatus: StoreStatus = StoreStatus.ACTIVE,
    val payInStoreOutageMessage: PayInStoreOutageMessage?,
    val currentStation: Station?,
    val storeOrdersOutageSettings: StoreOrdersOutageSettings
)
