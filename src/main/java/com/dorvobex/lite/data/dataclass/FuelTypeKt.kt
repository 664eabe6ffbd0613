/*
 * Maps each enum tag to its shared FuelType constant; EMPTY, the only unmatched entry, gets a
 * fresh default FuelType().
 */
@file:JvmName("FuelTypeKt")

package com.dorvobex.lite.data.dataclass

fun FuelType.TypeEnum.toFuelType(): FuelType =
    when (this) {
        FuelType.TypeEnum.PRIMAX_95 -> FuelType.PRIMAX_95
        FuelType.TypeEnum.PRIMAX_97 -> FuelType.PRIMAX_97
        FuelType.TypeEnum.DIESEL -> FuelType.DIESEL
        FuelType.TypeEnum.EURO5 -> FuelType.EURO5
        else -> FuelType()
    }
