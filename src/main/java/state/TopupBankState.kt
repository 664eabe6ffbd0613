package state

import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.remote.responses.TopUpInfoResponse

/**
 * A bank top-up in progress: the bank page to open once the server has started it, then the
 * payment transaction once the bank has settled it.
 */
data class TopupBankState(
    val topUpInfo: TopUpInfoResponse? = null,
    val paymentTransaction: PaymentTransaction? = null,
) {
    /** The bank page is opened for a started top-up that has no result yet. */
    fun shouldOpenWebview(): Boolean = topUpInfo != null && paymentTransaction == null
}
