/*
 * One receipt line as display strings; each field defaults to empty but may be null.
 */
package com.dorvobex.lite.data.dataclass

data class ReceiptItem(
    val title: String? = "",
    val description: String? = "",
    val subsidisedDescription: String? = "",
    val price: String? = ""
)
