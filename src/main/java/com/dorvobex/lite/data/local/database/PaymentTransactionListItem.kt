/*
 * Row kinds for a transaction list: a transaction entry, a month-and-year header text, or a
 * divider that carries no data.
 */
package com.dorvobex.lite.data.local.database

sealed class PaymentTransactionListItem {
    data class PaymentTransactionItem(val paymentTransaction: PaymentTransaction) :
        PaymentTransactionListItem()

    data class MonthHeaderItem(val monthYearName: String) : PaymentTransactionListItem()

    data object DividerItem : PaymentTransactionListItem()
}
