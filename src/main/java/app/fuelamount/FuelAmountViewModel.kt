package app.fuelamount

import androidx.lifecycle.viewModelScope
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelSubsidyBreakdown
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun FuelAmountViewModel.getFuelSubsidyBreakdown(amount: FuelAmount) {
    viewModelScope.launch {
        // Only with a valid amount and while fuel subsidy is available
        if (!amount.isValid() || !hasFuelSubsidyFlow.value) {
            return@launch
        }
        if (subsidySupportedFuelTypes?.supportedFuelTypes?.isEmpty() == true) {
            // No fuel type supports subsidy, so there is no breakdown to fetch
            return@launch
        }
        val paymentMethods = paymentMethodsFlow.first()
        // Throws NoSuchElementException when no payment method is the Setel wallet, since first is
        // given a predicate.
        val setelWalletPaymentMethod = paymentMethods.first {
            it.type == PaymentMethodType.SETEL_WALLET
        }

        // Anything other than an explicit true, including unknown subsidy payment methods,
        // switches the current method to the Setel wallet.
        if (currentSubsidyPaymentMethods?.isPaymentMethodApplicable(paymentRepo.currentPaymentMethod()) != true) {
            paymentRepo.useSetelWallet()
        }

        val fuelSubsidyAmount = if (amount.isFullTank) {
            // Full tank: use the full tank limit, capped at the Setel wallet balance.
            selectedAmountFlow.value.copy(
                userFuelOptions.fullTankLimit.coerceAtMost(
                    setelWalletPaymentMethod.balance
                )
            )
        } else {
            amount
        }

        val fuelSubsidyBreakdowns = mutableListOf<FuelSubsidyBreakdown>()
        subsidyErrorPending = true

        // Each fuel type gets its own coroutine; one that starts after an earlier request returned
        // null skips its request.
        subsidySupportedFuelTypes?.supportedFuelTypes?.forEachIndexed { index, supportedFuelType ->
            viewModelScope.launch {
                // Requests already in flight still complete and may add results after the flag
                // turns false.
                subsidyErrorPending.takeIf { it }?.let {
                    val fuelSubsidyDetails = subsidyRepo.getSubsidyBreakdown(
                        fuelSubsidyAmount,
                        supportedFuelType
                    )
                    if (fuelSubsidyDetails != null)
                        fuelSubsidyBreakdowns.add(fuelSubsidyDetails)
                    else
                        subsidyErrorPending = false // Fail fast: skip the remaining fuel types.
                }
            }
        }
    }
}

fun FuelAmountViewModel.showSubsidyError() {
    // Installs a check that reports an error only when no breakdown was collected; the first
    // argument is ignored.
    subsidyErrorCheck = { _, fuelSubsidyBreakdowns -> fuelSubsidyBreakdowns.isEmpty() }
}
