/*
 * Wraps one date string as a month header value for payment transactions.
 */
package com.dorvobex.lite.data.local.database

data class PaymentTransactionMonthHeader(val date: String)
