/*
 * Wraps the one navigation action from this dialog to the pump selection destination as
 * NavDirections that take no arguments.
 */
package com.dorvobex.lite.teltevel.safetyinfo.dialog

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class AlsaTroBottomDialogDirections {
  companion object {
    fun actionAlsaTroBottomDialogToPumpSelectionFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_alsaTroBottomDialog_to_pumpSelectionFragment)
  }
}
