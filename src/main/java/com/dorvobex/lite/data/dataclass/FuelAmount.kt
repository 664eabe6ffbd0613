/*
 * Models one fuel purchase option (a fixed amount, a custom entry or a full tank) and holds the
 * list of preset options offered.
 */
package com.dorvobex.lite.data.dataclass

import java.math.BigDecimal

data class FuelAmount(
  val amount: BigDecimal = BigDecimal.ZERO,
  val isCustom: Boolean = false,
  val isFullTank: Boolean = false,
  var isSelected: Boolean = false,
) {

  /**
   * A full tank is valid at a zero amount; every other option needs an amount above zero.
   */
  fun isValid(): Boolean {
    return amount > BigDecimal.ZERO || isFullTank
  }

  /**
   * Two custom options, or two full-tank options, match whatever their amounts.
   */
  fun equal(selectedAmount: FuelAmount): Boolean {
    return (amount == selectedAmount.amount &&
      isFullTank == selectedAmount.isFullTank &&
      isCustom == selectedAmount.isCustom) ||
      (isCustom && selectedAmount.isCustom) ||
      (isFullTank && selectedAmount.isFullTank)
  }

  companion object {

    val fuelPresetAmounts = listOf(
      FuelAmount(5.toBigDecimal()),
      FuelAmount(10.toBigDecimal()),
      FuelAmount(15.toBigDecimal()),
      FuelAmount(20.toBigDecimal()),
      FuelAmount(50.toBigDecimal()),
      FuelAmount(isCustom = true),
      FuelAmount(isFullTank = true),
    )
  }
}
