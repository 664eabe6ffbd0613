/*
 * Carries the pay button's inputs; validity is recomputed from fuelAmount on each read and never
 * stored.
 */
package app.fuelamount

import com.dorvobex.lite.data.dataclass.FuelAmount

data class PayButtonState(
    val hasMultiplePaymentMethods: Boolean = false,
    val fuelAmount: FuelAmount = FuelAmount(),
    val isEligibleForSubsidy: Boolean = false
) {
    val isFuelAmountValid: Boolean
        get() = fuelAmount.isValid()
}
