/*
 * Backs a convenience-store receipt screen, starting from the receipt passed in navigation
 * arguments. If that receipt has no order response, the store order is fetched first. The receipt
 * is then published with the station name and share info added, and refined again with payment
 * method data from the payment timeline. The receipt is exposed as a StateFlow, while download and
 * email results are one-shot SharedFlow events. The account cached from accountFlow drives the
 * ownership checks and the download, and saveDownloadedReceipt relies on downloadReceipt having
 * filled pdfStream first.
 */
package com.dorvobex.lite.cstore.receipt

import android.os.ParcelFileDescriptor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.util.PrefixFormat
import util.format
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.PaymentMethodReceipt
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import com.dorvobex.lite.data.local.database.Account
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.ReceiptRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.data.remote.repository.StoreRepo
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse
import com.dorvobex.lite.data.remote.responses.SetelShareInfo
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CStoreReceiptViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepo: AccountRepo,
    private val paymentRepo: PaymentRepo,
    private val receiptRepo: ReceiptRepo,
    private val storeRepo: StoreRepo,
    private val stationRepo: StationRepo
) : BaseViewModel() {
    /**
     * Replaced once fetchStoreOrder returns, and used as the base that showReceipt copies into
     * receiptState, so later steps read the fetched order.
     */
    var receipt = CStoreReceiptFragmentArgs.fromSavedStateHandle(savedStateHandle).storeReceipt
    /**
     * Null until accountFlow emits; while null, downloadReceipt does nothing and the ownership
     * checks compare ids against null.
     */
    private var account: Account? = null
    /**
     * Assigned only in the downloadReceipt success callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfStream: InputStream

    val accountFlow: Flow<Account?> = accountRepo.currentAccountFlow

    private val receiptState = MutableStateFlow<StoreOrderReceipt?>(null)
    val receiptFlow = receiptState.asStateFlow()

    /**
     * No replay is configured, so an event emitted while nobody collects is not kept for later
     * collectors.
     */
    private val downloadingState = MutableSharedFlow<Boolean>()
    val downloadingFlow: SharedFlow<Boolean> = downloadingState.asSharedFlow()
    private val emailState = MutableSharedFlow<String>()
    val emailFlow: SharedFlow<String> = emailState.asSharedFlow()

    init {
        // The collector starts in a coroutine, so showReceipt or the timeline callback can run
        // before account is set.
        viewModelScope.launch {
            accountFlow
                .onEach { account = it }
                .launchIn(viewModelScope)
        }
        // A receipt that already carries its order response skips the network fetch and the
        // loading indicator.
        if (receipt.orderResponse == null) {
            fetchStoreOrder()
        } else {
            showReceipt()
        }
    }

    private fun showReceipt() {
        viewModelScope.launch {
            val station = withContext(Dispatchers.IO) {
                // Without a retailerId no station is looked up, and stationName ends up null.
                val stationId = receipt.orderResponse?.retailerId ?: return@withContext null
                stationRepo.getStation(stationId)
            }
            val isSetelShare =
                receipt.orderResponse?.paymentProvider == PaymentMethodType.SETEL_SHARE.serverName
            val setelShareInfo = SetelShareInfo(
                isMember = isSetelShare && receipt.orderResponse?.userId == account?.id
            )

            // Copies from receipt rather than from the previous state, so each call rebuilds the
            // state from the order data.
            receiptState.value = receipt.copy(
                stationName = station?.name,
                setelShareInfo = setelShareInfo
            )
            // Runs after receiptState is set, so the timeline callback normally finds a non-null
            // state to copy.
            loadPaymentTimeline(receipt.orderId)
        }
    }

    private fun loadPaymentTimeline(orderId: String) {
        launchAPI(
            paymentRepo.getPaymentTransactionTimeline(orderId = orderId),
            {
                if (it.isNotEmpty()) {
                    // Only the first CHARGE entry is used; with no charge, or an empty timeline,
                    // the state keeps the share info from showReceipt.
                    val charges = it.indexOfFirst { transaction ->
                        transaction.type == PaymentTimelineResponse.TimelineType.CHARGE
                    }
                    if (charges != -1) {
                        val charge = it[charges]
                        // Example: circleId "c1", circleOwnerId "u2", account id "u1" gives true,
                        // so the method below is SETEL_SHARE whatever the sub-method is; when the
                        // account owns the circle it is false.
                        val isSetelShare = charge.circleId != null && charge.circleOwnerId != account?.id

                        val receiptSetelShareInfo = SetelShareInfo(
                            charge.circleOwnerId != null && charge.circleOwnerId == account?.id,
                            isSetelShare,
                            charge.userFullName
                        )
                        // Null when walletBalance is null; the Setel wallet, sub-wallet and
                        // SmartPay variants all share this value.
                        val balance =
                            charge.walletBalance?.format(PrefixFormat.WithoutSpace)
                        val paymentMethod = when {
                            isSetelShare -> PaymentMethodReceipt.SETEL_SHARE
                            else -> when (charge.paymentSubMethod) {
                                PaymentTimelineResponse.PaymentSubMethod.CARD_MASTERCARD -> PaymentMethodReceipt.MASTER_CARD(
                                    charge.paymentMethodData.lastFourDigits
                                )
                                PaymentTimelineResponse.PaymentSubMethod.CARD_VISA -> PaymentMethodReceipt.VISA_CARD(
                                    charge.paymentMethodData.lastFourDigits
                                )
                                PaymentTimelineResponse.PaymentSubMethod.WALLET_BOOST -> PaymentMethodReceipt.BOOST
                                PaymentTimelineResponse.PaymentSubMethod.WALLET_SETEL -> PaymentMethodReceipt.SETEL_WALLET(
                                    balance
                                )
                                PaymentTimelineResponse.PaymentSubMethod.SUB_WALLET_BELIA -> PaymentMethodReceipt.SubWallet(
                                    balance,
                                    charge.campaignName
                                )
                                PaymentTimelineResponse.PaymentSubMethod.SMARTPAY -> PaymentMethodReceipt.SMARTPAY(
                                    balance
                                )
                                else -> null
                            }
                        }
                        // If the state is still null, newState is null and the state stays null.
                        val newState = receiptState.value?.copy(
                            paymentMethod = paymentMethod,
                            setelShareInfo = receiptSetelShareInfo
                        )

                        receiptState.value = newState
                    }
                }
            },
            showLoading = false
        )
    }

    private fun fetchStoreOrder() {
        launchAPI(
            storeRepo.readStoreOrder(receipt.orderId),
            {
                // Stored before showReceipt so it reads the fetched retailerId, provider and
                // userId.
                receipt = receipt.copy(orderResponse = it)
                showReceipt()
            },
            showLoading = true,
        )
    }

    fun downloadReceipt() {
        // Silently skipped when no account has been loaded yet.
        account?.id?.let {
            launchAPI(
                receiptRepo.downloadReceipt(it, receipt.orderId, "StoreOrder"),
                {
                    // The body stream is kept unread; the true event lets the UI choose a
                    // destination and then call saveDownloadedReceipt.
                    pdfStream = it.byteStream()
                    viewModelScope.launch {
                        downloadingState.emit(true)
                    }
                }
            )
        }
    }

    fun resendReceipt() {
        launchAPI(
            receiptRepo.resendStoreReceipt(receipt.orderId),
            {
                // emit suspends, so the event is sent from a new coroutine rather than from inside
                // the callback.
                viewModelScope.launch {
                    emailState.emit(it.email)
                }
            }
        )
    }

    fun saveDownloadedReceipt(parcelFileDescriptor: ParcelFileDescriptor) {
        // Runs on IO because it reads the whole PDF stream into memory and writes it to the
        // descriptor.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val stream = FileOutputStream(parcelFileDescriptor.fileDescriptor)
                stream.write(pdfStream.readBytes())
                stream.close()
                // Shown only after a successful write; failures below are printed and produce no
                // message.
                emitToastMessage(R.string.download_completed)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
