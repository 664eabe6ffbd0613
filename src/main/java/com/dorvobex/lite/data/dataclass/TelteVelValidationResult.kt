/*
 * Sealed set of outcomes one validation can yield, where callers branch on the subtype and only
 * Fraud, AccumulationError, InsufficientAmount and Error carry data.
 */
package com.dorvobex.lite.data.dataclass

import androidx.annotation.StringRes
import com.dorvobex.lite.R

sealed class TelteVelValidationResult {
    data object Passed : TelteVelValidationResult()

    data object Empty : TelteVelValidationResult()

    data object StationOutdated : TelteVelValidationResult()

    /**
     * Unlike the other failure objects, this case carries its own message value, which the caller
     * must supply.
     */
    data class Fraud(val errorMessageRes: Int) : TelteVelValidationResult()

    data object StationNotMatched : TelteVelValidationResult()

    data object MockLocation : TelteVelValidationResult()

    data object HasActiveOrder : TelteVelValidationResult()

    data object InsufficientWalletBalance : TelteVelValidationResult()

    data object NoPaymentMethod : TelteVelValidationResult()

    data class AccumulationError(
        val status: UserAccumulationStatus
    ) : TelteVelValidationResult()

    /**
     * Construction accepts any PurchaseLimitType, but reading title or message for a type other
     * than the three amount limits throws IllegalStateException through error().
     */
    data class InsufficientAmount(val purchaseLimitType: PurchaseLimitType): TelteVelValidationResult() {
        /**
         * Resolved on each read, and kept in step with message: a new limit type needs a case in
         * both.
         */
        val title @StringRes get() = when (purchaseLimitType) {
            PurchaseLimitType.DAILY_AMOUNT -> R.string.title_daily_insufficient_amount
            PurchaseLimitType.MONTHLY_AMOUNT -> R.string.title_monthly_insufficient_amount
            PurchaseLimitType.ANNUAL_AMOUNT -> R.string.title_annual_insufficient_amount
            else -> error("Unknown $purchaseLimitType")
        }
        val message @StringRes get() = when (purchaseLimitType) {
            PurchaseLimitType.DAILY_AMOUNT -> R.string.message_daily_insufficient_amount
            PurchaseLimitType.MONTHLY_AMOUNT -> R.string.message_monthly_insufficient_amount
            PurchaseLimitType.ANNUAL_AMOUNT -> R.string.message_annual_insufficient_amount
            else -> error("Unknown $purchaseLimitType")
        }
    }

    /**
     * Wraps an AppError for failures that none of the specific cases above describe.
     */
    data class Error(val appError: AppError): TelteVelValidationResult()
}
