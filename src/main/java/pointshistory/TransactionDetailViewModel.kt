/*
 * Holds one transaction for a detail screen. loadTransaction passes the repository's
 * readTransaction call for the id to launchAPI, and launchAPI's callback publishes the result in a
 * read-only StateFlow.
 */
package pointshistory

import app.common.base.BaseViewModel
import app.common.base.launchAPI

import com.dorvobex.lite.data.local.database.PointHistory
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TransactionDetailViewModel(private val loyaltyRepo: LoyaltyRepo) : BaseViewModel() {
    /**
     * Stays null until a load's callback has run.
     */
    private val mutableTransaction = MutableStateFlow<PointHistory?>(null)
    val transaction: StateFlow<PointHistory?> = mutableTransaction.asStateFlow()
    fun loadTransaction(transactionId: String) {
        launchAPI(loyaltyRepo.readTransaction(transactionId), {
            mutableTransaction.value = it
        })
    }

}
