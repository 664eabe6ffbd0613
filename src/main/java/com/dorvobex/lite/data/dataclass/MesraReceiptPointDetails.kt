/*
 * Receipt display model whose label, status and issuer hold string resource IDs; the card number
 * defaults to "-" and the merchant to "Setel".
 */
package com.dorvobex.lite.data.dataclass

import androidx.annotation.StringRes

import java.util.Date

class MesraReceiptPointDetails(
  @StringRes val pointDetailsLabel: Int = 0,
  val isShowCard: Boolean,
  val cardNumber: String? = "-",
  @StringRes val status: Int,
  @StringRes val issuedBy: Int,
  val merchantName: String? = "Setel",
  val issuedOn: Date,
  val updatedOn: Date? = null
)
