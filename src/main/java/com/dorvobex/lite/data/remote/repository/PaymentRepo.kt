/*
 * Connects the payment and circle network APIs with the local Room database for payment methods,
 * top-ups, wallet balance and limit, transaction history, passcode changes and circle invitations.
 * Most network calls are wrapped in cold flows that emit one Resource.Success or Resource.Failure
 * each time they are collected, while the Suspend-suffixed functions return raw results and let
 * exceptions reach the caller. Payment-method state lives in the database: the sync functions
 * write server data there, and the exposed flows re-read it. Pending top-up state is held only in
 * memory in a StateFlow. Balance, limit and selection updates run fire-and-forget in GlobalScope,
 * so those calls return before the work finishes.
 */
package com.dorvobex.lite.data.remote.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import app.payment.history.PaymentTransactionRemoteMediator
import app.util.toAppError
import app.util.toPaymentMethod
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.dataclass.UserLocation
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.local.database.PaymentTransactionDao
import com.dorvobex.lite.data.remote.api.CircleAPI
import com.dorvobex.lite.data.remote.api.PaymentAPI
import com.dorvobex.lite.data.remote.requests.ChangePasscodeRequest
import com.dorvobex.lite.data.remote.requests.CreateWalletRequest
import com.dorvobex.lite.data.remote.requests.PhoneRequest
import com.dorvobex.lite.data.remote.requests.TopUpBankRequest
import com.dorvobex.lite.data.remote.requests.VerifyOTPRequest
import com.dorvobex.lite.data.remote.responses.GetWalletBalanceResponse
import com.dorvobex.lite.data.remote.responses.PendingTopupResponse
import java.math.BigDecimal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

class PaymentRepo(
    private val  paymentAPI: PaymentAPI,
    private val circleAPI: CircleAPI,
    private val appDatabase: AppDatabase,
    private val paymentTransactionDao: PaymentTransactionDao
){

     /**
      * Empty lists are dropped, so collectors see nothing until at least one payment method is
      * stored, and a table that becomes empty emits no update.
      */
     val paymentMethodsFlow = appDatabase.paymentMethodDao().getPaymentMethodsFlow().filter { it.isNotEmpty() }
    /**
     * Starts as null and changes only through updatePendingTopupTransaction, which
     * getPendingTopupTransactions also calls after a successful fetch.
     */
    private val _pendingTopupTransaction = MutableStateFlow<PendingTopupResponse?>(null)
    val pendingTopupTransaction: StateFlow<PendingTopupResponse?> = _pendingTopupTransaction.asStateFlow()
    val currentPaymentMethodFlow = appDatabase.paymentMethodDao().getCurrentPaymentMethodFlow()


    suspend fun currentPaymentMethod(): PaymentMethod? {
        return appDatabase.paymentMethodDao().getCurrentPaymentMethod()
    }

    /**
     * StateFlow skips values equal to the current one, so emitting the same response again does
     * not notify collectors.
     */
    suspend fun updatePendingTopupTransaction(pendingTopupResponse: PendingTopupResponse?) {
        _pendingTopupTransaction.emit(pendingTopupResponse)
    }


    suspend fun getPaymentMethodById(id: String): PaymentMethod? {
        return appDatabase.paymentMethodDao().getPaymentMethodById(id)
    }

    suspend fun getPaymentMethodByType(type: PaymentMethodType): PaymentMethod? {
        return appDatabase.paymentMethodDao().getPaymentMethodByType(type)
    }

    /**
     * Runs the same steps as syncPaymentMethodsSuspend, but reports the outcome as a Resource
     * instead of throwing.
     */
    fun syncPaymentMethods() = flow {
        try {
            val response = paymentAPI.getPaymentMethods(true).filter { it.isSupportedLitePaymentMethod() }
            val lastUsedPaymentMethod = response.firstOrNull { it.isLastUsed }
            val paymentMethods = response.map { it.toPaymentMethod() }
            val paymentMethodDao = appDatabase.paymentMethodDao()

            // remove stored wallets that are no longer returned by the server
            paymentMethodDao.deleteNonMatchingWallets(PaymentMethodType.SETEL_SHARE, paymentMethods.filter { it.type == PaymentMethodType.SETEL_SHARE }.map { it.id })
            paymentMethodDao.deleteNonMatchingWallets(PaymentMethodType.SETEL_WALLET, paymentMethods.filter { it.type == PaymentMethodType.SETEL_WALLET }.map { it.id })

            // Read after the stale wallets are removed and before the fresh rows are written, so
            // the fallback below runs only when no current method is found after the deletions.
            val currentPaymentMethod = currentPaymentMethod()

            paymentMethods.forEach {
                paymentMethodDao.insertUpdate(it)
            }

            // An existing selection is kept. Otherwise the server's last-used method becomes
            // current, or the Setel wallet when the server marks none.
            if (currentPaymentMethod == null) {
                if (lastUsedPaymentMethod != null) {
                    paymentMethodDao.setCurrentPaymentMethod(lastUsedPaymentMethod.id)
                } else {
                    paymentMethodDao.useSetelWallet()
                }
            }

            emit(Resource.Success(Unit))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * Returns at once. The change shows up later through currentPaymentMethodFlow.
     */
    fun setPaymentMethod(selectedPaymentMethod: PaymentMethod) {
        GlobalScope.launch {
            // With no current method stored, the selection is silently dropped, so a sync must
            // have set one first.
            val currentPaymentMethod = currentPaymentMethod() ?: return@launch
            // Selecting the method that is already current writes nothing.
            if (currentPaymentMethod.id != selectedPaymentMethod.id) {
                // Every row's in-use state is cleared before the new id is marked, so the previous
                // selection does not stay set.
                appDatabase.paymentMethodDao().setAllPaymentMethodsUnuse()
                appDatabase.paymentMethodDao().setCurrentPaymentMethod(selectedPaymentMethod.id)
            }
        }
    }

    fun topUp(amount: BigDecimal, location: UserLocation) = flow {
        try {
            val topUpResponse = paymentAPI.topUpBank(TopUpBankRequest(amount, location.latitude, location.longitude))
            emit(Resource.Success(topUpResponse))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * Errors are swallowed, so callers cannot tell whether the server cancelled the top-up.
     */
    suspend fun cancelTopUp(transactionId: String) {
        try {
            paymentAPI.cancelTopUp(transactionId)
        } catch (exception: Exception) {
            // failure is ignored
        }
    }

    /**
     * The shared state is updated before Success is emitted, so StateFlow collectors already hold
     * the new value when this flow's collector receives it. On failure the previous state is kept.
     */
    fun getPendingTopupTransactions() = flow {
        try {
            val result = paymentAPI.getPendingTopupTransactions()
            updatePendingTopupTransaction(result)
            emit(Resource.Success(result))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * Fire-and-forget counterpart of readSetelWalletBalanceSuspend: the result is only stored in
     * the database, and a failed request leaves the stored balance unchanged.
     */
    fun syncSetelWalletBalance() {
        GlobalScope.launch {
            try {
                val result = paymentAPI.getWalletBalance()
                appDatabase.paymentMethodDao().updateSetelWalletBalance(result)
            } catch (exception: Exception) {
                // failure is ignored
            }
        }
    }

    fun syncSetelWalletLimit() {
        GlobalScope.launch {
            try {
                // Only the limit field of the response is stored.
                val limit = paymentAPI.getWalletLimit().limit
                appDatabase.paymentMethodDao().updateSetelWalletLimit(limit)
            } catch (exception: Exception) {
                // failure is ignored
            }

        }
    }

    suspend fun useSetelWallet() {
        appDatabase.paymentMethodDao().useSetelWallet()
    }

    fun getPaymentDetails() = flow {
        try {
            val result = paymentAPI.getPaymentDetails()
            emit(Resource.Success(result))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    fun getPaymentTransaction(transactionId: String) = flow {
        try {
            val response = paymentAPI.getPaymentTransaction(transactionId)
            emit(Resource.Success(response))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * Both ids are optional and passed through as given, nulls included, so the caller chooses
     * which one identifies the timeline.
     */
    fun getPaymentTransactionTimeline(transactionId: String? = null, orderId: String? = null) = flow {
        try {
            val response = paymentAPI.getPaymentTransactionTimeline(transactionId, orderId)
            emit(Resource.Success(response))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * Has no error wrapping, so network exceptions propagate to the caller.
     */
    suspend fun getPaymentTransactionTimelineSuspend(transactionId: String? = null, orderId: String? = null) = paymentAPI.getPaymentTransactionTimeline(transactionId, orderId)

    @OptIn(ExperimentalPagingApi::class)
    fun getTransactionPagingFlow(startDate: String? = null, endDate: String? = null, referenceType: String? = null, isSetelShare: Boolean? = null) : Flow<PagingData<PaymentTransaction>> {
        // Each call builds a new Pager that loads pages of 40 from the local table. The mediator
        // fetches from the API into that table using the date, type and share filters.
        return Pager(
            config = PagingConfig(
                pageSize = 40
            ),
            remoteMediator = PaymentTransactionRemoteMediator(appDatabase, paymentTransactionDao, paymentAPI, startDate, endDate, referenceType, isSetelShare),
            pagingSourceFactory = { paymentTransactionDao.getAllPagingSource() }
        ).flow
    }

    suspend fun clearPaymentHistory() {
        // The delete runs inside a Room transaction, so observers of the transaction table see it
        // only once it has committed.
        appDatabase.withTransaction {
            paymentTransactionDao.deleteAll()
        }
    }

    fun sendOTPChangePasscode(phone: String, isResend: Boolean = false, isVoice: Boolean = false) = flow {
        try {
            // The API takes isVoice before isResend, the reverse of this function's parameter
            // order.
            paymentAPI.sendOTP(isVoice, isResend, PhoneRequest(phone))
            emit(Resource.Success(Unit))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    fun verifyOTPChangePasscode(phone: String, otp: String) = flow {
        try {
            var response = paymentAPI.verifyOTP(VerifyOTPRequest(phone, otp))
            emit(Resource.Success(response))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * Needs an OTP token and a phone token together with the new passcode. The flow emits the
     * server response as it comes back.
     */
    fun changePasscode(passcode: String, otpToken: String, phoneToken: String) = flow {
        try {
            var response = paymentAPI.changePasscodeByOTP(ChangePasscodeRequest(passcode, otpToken, phoneToken))
            emit(Resource.Success(response))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    suspend fun getBalanceByPaymentMethodIdSuspend(paymentMethodId: String) = paymentAPI.getBalanceByPaymentMethodId(paymentMethodId)

    fun resendTopUpReceipt(transactionId: String) = flow {
        try {
            val response = paymentAPI.resendTopUpReceipt(transactionId)
            emit(Resource.Success(response))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }

    /**
     * The payment methods are synced before Success is emitted, so the new wallet is in the
     * database by the time collectors react. If the sync fails after the wallet was created, the
     * flow still emits Failure.
     */
    fun createWallet(pin: String) = flow {
        try {
            paymentAPI.createWallet(CreateWalletRequest(pin))
            syncPaymentMethodsSuspend()
            emit(Resource.Success(Unit))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }


    /**
     * Unlike syncPaymentMethods, this throws on any network or database error and leaves handling
     * to the caller.
     */
    suspend fun syncPaymentMethodsSuspend() {
        val response = paymentAPI.getPaymentMethods(true).filter { it.isSupportedLitePaymentMethod() }
        val lastUsedPaymentMethod = response.firstOrNull { it.isLastUsed }
        // As in syncPaymentMethods, lastUsedPaymentMethod is picked after the supported-method
        // filter, so it only names a method that is stored below.
        val paymentMethods = response.map { it.toPaymentMethod() }
        val paymentMethodDao = appDatabase.paymentMethodDao()

        // remove stored wallets that are no longer returned by the server
        paymentMethodDao.deleteNonMatchingWallets(PaymentMethodType.SETEL_SHARE, paymentMethods.filter { it.type == PaymentMethodType.SETEL_SHARE }.map { it.id })
        paymentMethodDao.deleteNonMatchingWallets(PaymentMethodType.SETEL_WALLET, paymentMethods.filter { it.type == PaymentMethodType.SETEL_WALLET }.map { it.id })

        val currentPaymentMethod = currentPaymentMethod()

        paymentMethods.forEach {
            paymentMethodDao.insertUpdate(it)
        }

        if (currentPaymentMethod == null) {
            if (lastUsedPaymentMethod != null) {
                paymentMethodDao.setCurrentPaymentMethod(lastUsedPaymentMethod.id)
            } else {
                paymentMethodDao.useSetelWallet()
            }
        }
    }

    /**
     * Stores the balance before returning it, so database observers and the caller see the same
     * value. Exceptions propagate and nothing is stored on failure.
     */
    suspend fun readSetelWalletBalanceSuspend(): GetWalletBalanceResponse {
        val result = paymentAPI.getWalletBalance()
        appDatabase.paymentMethodDao().updateSetelWalletBalance(result)

        return result
    }

    suspend fun getCirclesInfoSuspend() = circleAPI.getCirclesInfo()

    /**
     * The API response is discarded. Success carries only Unit.
     */
    fun acceptCircleInvitation(circleId: String, invitationToken: String) = flow {
        try {
            circleAPI.acceptInvitation(circleId, invitationToken)
            emit(Resource.Success(Unit))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppError()))
        }
    }
}
