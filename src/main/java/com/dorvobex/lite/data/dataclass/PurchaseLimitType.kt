/*
 * Kinds of purchase limit; with no SerializedName, Gson matches the constant names exactly.
 */
package com.dorvobex.lite.data.dataclass

enum class PurchaseLimitType {
    DAILY_CHARGE,
    DAILY_TRANSACTIONCOUNT,
    MONTHLY_CHARGE,
    ANNUALY_CHARGE,
    SINGLE_TRANSACTION_LIMIT,
    DAILY_AMOUNT,
    MONTHLY_AMOUNT,
    ANNUAL_AMOUNT
}
