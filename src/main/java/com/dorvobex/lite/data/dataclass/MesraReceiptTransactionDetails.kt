/*
 * Holds the label resource, formatted amount, balance, title and status flags for one receipt row.
 */
package com.dorvobex.lite.data.dataclass

class MesraReceiptTransactionDetails(
    val ptsLabel: Int = 0,
    val ptsEarned: String = "-",
    val ptsBalance: String? = "-",
    val transaction: String? = "-",
    val isFailed: Boolean,
    val isPending: Boolean
)
