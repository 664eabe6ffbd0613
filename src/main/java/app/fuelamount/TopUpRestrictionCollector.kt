/*
 * Emits, on the pending boolean channel, whether the fraud profile blocks the user from topping
 * up.
 */
package app.fuelamount

import com.dorvobex.lite.data.remote.responses.FraudProfileResponse

class TopUpRestrictionCollector(
    private val vm: FuelAmountViewModel,
    private val response: FraudProfileResponse,
) {
    suspend operator fun invoke() {
        vm.pendingBooleanChannel.emit(response.isUserBlockedFromTopup())
    }
}
