/*
 * Whether a station is open or closed, with a separate closing-soon state.
 */
package com.dorvobex.lite.data.dataclass

enum class StationAvailability {
    OPEN,
    CLOSED,
    CLOSING_SOON
}
