/*
 * Navigation actions from the voucher entry screen to its success or failed screen. Each is built
 * as an ActionOnlyNavDirections that carries only the action id and no arguments.
 */
package com.dorvobex.lite.topup.voucher

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

class TopupVoucherFragmentDirections private constructor() {
    companion object {
        fun actionTopupVoucherFragmentToTopupVoucherSuccessFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_topupVoucherFragment_to_topupVoucherSuccessFragment)


        fun actionTopupVoucherFragmentToTopupFailedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_topupVoucherFragment_to_topupFailedFragment)

    }
}
