/*
 * Lists the possible outcomes of checking a chosen fuel amount against the wallet, charge limits
 * and shared-payment state, and maps each failure to a bottom-sheet dialog shown in the given
 * fragment. Passed builds no dialog, so nothing is shown for it. Each other case builds a dialog,
 * which is shown through the fragment's child fragment manager with a null tag.
 */
package com.dorvobex.lite.data.dataclass

import androidx.fragment.app.Fragment
import com.dorvobex.lite.R
import com.dorvobex.lite.utils.views.AlertBottomDialog
import com.dorvobex.lite.utils.views.ConfirmationBottomDialog
import app.util.DaysLeftCalculator

sealed class FuelAmountValidationResult {

  data object Passed : FuelAmountValidationResult()

  data object WalletInsufficientBalance : FuelAmountValidationResult()

  /**
   * Carries the accumulation status whose title and message fill the dialog, and defaults to None.
   */
  data class ChargeLimitRestriction(
    val userAccumulationStatus: UserAccumulationStatus = UserAccumulationStatus.None,
  ) : FuelAmountValidationResult()

  data object SetelShareRemoved : FuelAmountValidationResult()

  data object SetelShareBlocked : FuelAmountValidationResult()

  data object SetelShareMonthlyLimitReached : FuelAmountValidationResult()

  data class SetelShareOwnerInsufficientBalance(
    val ownerName: String,
  ) : FuelAmountValidationResult()

  data class SetelShareCannotProcessOwnerCard(
    val ownerName: String,
  ) : FuelAmountValidationResult()

  /**
   * The when yields either a dialog or null, and the safe call after it shows only a non-null
   * result. checkUserTopUpRestriction runs only from the positive button of the low-balance
   * dialog.
   */
  fun showErrorDialog(fragment: Fragment, checkUserTopUpRestriction: () -> Unit) {
    when (this) {
      // Only this case offers an action; the other cases are alerts the user can only acknowledge.
      WalletInsufficientBalance -> {
        ConfirmationBottomDialog.newInstance(
          fragment.getString(R.string.please_top_up_to_purchase_fuel),
          fragment.getString(R.string.your_setel_wallet_balance_is_low_top_up_to_purchase_fuel),
          fragment.getString(R.string.top_up)
        ).setOnPositiveClick {
          // Dismisses the sheet before handing control to the caller's top-up check.
          it.dismiss()
          checkUserTopUpRestriction()
        }
      }

      is ChargeLimitRestriction -> {
        // The title comes from a resource id and the message from a getter on the status that
        // needs a context; the message is passed by name.
        AlertBottomDialog.newInstance(
          fragment.getString(userAccumulationStatus.getTitleRes()),
          message = userAccumulationStatus.getMessage(fragment.requireContext()),
          fragment.getString(R.string.got_it)
        )
      }

      SetelShareRemoved -> {
        AlertBottomDialog.newInstance(
          fragment.getString(R.string.payment_method_setelshare_removed_title),
          fragment.getString(R.string.payment_method_setelshare_removed_description),
          fragment.getString(R.string.got_it)
        )
      }

      SetelShareBlocked -> {
        AlertBottomDialog.newInstance(
          fragment.getString(R.string.payment_method_setelshare_block),
          fragment.getString(R.string.payment_method_setelshare_block_description),
          fragment.getString(R.string.got_it)
        )
      }

      SetelShareMonthlyLimitReached -> {
        // The day count is passed twice: once to pick the plural form and once as the format
        // argument that fills in the text.
        val daysLeftInMonth = DaysLeftCalculator.daysLeftInMonth()
        AlertBottomDialog.newInstance(
          fragment.getString(R.string.payment_method_setelshare_reached_monthly_limit),
          fragment.resources.getQuantityString(
            R.plurals.payment_method_setelshare_reached_monthly_limit_description,
            daysLeftInMonth,
            daysLeftInMonth
          ),
          fragment.getString(R.string.got_it)
        )
      }

      is SetelShareOwnerInsufficientBalance -> {
        AlertBottomDialog.newInstance(
          fragment.getString(R.string.payment_method_setelshare_insufficient),
          fragment.getString(R.string.payment_method_setelshare_insufficient_description),
          fragment.getString(R.string.got_it)
        )
      }

      is SetelShareCannotProcessOwnerCard -> {
        // The owner's name is formatted into the description string.
        AlertBottomDialog.newInstance(
          fragment.getString(R.string.payment_method_setelshare_cannot_process_owner_card),
          fragment.getString(
            R.string.payment_method_setelshare_cannot_process_owner_card_description,
            this.ownerName
          ),
          fragment.getString(R.string.got_it)
        )
      }

      else -> null
    }?.show(fragment.childFragmentManager, null)
  }
}
