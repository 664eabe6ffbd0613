/*
 * Provides the amount screen's argument-free navigation action to the top-up web view, which the
 * fragment uses when bank state requests it.
 */
package com.dorvobex.lite.topup.bank

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class TopupSelectAmountFragmentDirections private constructor() {
  companion object {
    fun actionTopupSelectAmountFragmentToTopupWebviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topupSelectAmountFragment_to_topupWebviewFragment)
  }
}
