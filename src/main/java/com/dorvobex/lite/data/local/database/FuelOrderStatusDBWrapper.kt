/*
 * Flattens a FuelOrderStatus into a storable name and error message. Only ERROR_FROM_SERVER
 * carries its message; every other status keeps the empty default.
 */
package com.dorvobex.lite.data.local.database

import com.dorvobex.lite.data.dataclass.FuelOrderStatus

data class FuelOrderStatusDBWrapper(
    val name: String,
    val errorMessage: String = ""
)

fun FuelOrderStatus.toFuelOrderStatusDBWrapper(): FuelOrderStatusDBWrapper {
    val wrapper = FuelOrderStatusDBWrapper(this.name)

    return when (this) {
        is FuelOrderStatus.ERROR_FROM_SERVER -> {
            wrapper.copy(errorMessage = this.errorMessage)
        }
        else -> wrapper
    }
}
