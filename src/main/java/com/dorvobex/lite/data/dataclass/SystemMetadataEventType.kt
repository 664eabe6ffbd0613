/*
 * Event type names paired with their wire strings; one constant is defined.
 */
package com.dorvobex.lite.data.dataclass

enum class SystemMetadataEventType(val value: String) {
    LOCATION_UPDATE_API("location_update_api"),
}
