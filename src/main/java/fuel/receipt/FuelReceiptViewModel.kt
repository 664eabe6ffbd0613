/*
 * Loads one fuel order into a receipt and publishes it, with its payment method, progress, email
 * and visibility state, as flows for a receipt screen. init stores the order id, then one
 * coroutine fetches the order, fills in the station name, works out circle owner or member flags,
 * emits the receipt and reads the payment timeline to choose a payment method. downloadFuelReceipt
 * uses the stored id and returns early until init has run. Its success callback keeps the PDF
 * stream and emits true on progressFlow, and saveDownloadedFuelReceipt copies that stream into a
 * descriptor from the caller.
 */
package fuel.receipt

import android.os.ParcelFileDescriptor
import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.util.ErrorMapper
import app.util.MoneyFormatter
import app.util.PrefixFormat
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.PaymentMethodReceipt
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.data.remote.responses.FuelReceipt
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse
import com.dorvobex.lite.data.remote.responses.SetelShareInfo
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FuelReceiptViewModel(
  private val fuelRepo: FuelRepo,
  private val stationRepo: StationRepo,
  private val accountRepo: AccountRepo,
  private val paymentRepo: PaymentRepo
) : BaseViewModel() {

  /**
   * Assigned only in the success callback of downloadFuelReceipt and read only by
   * saveDownloadedFuelReceipt.
   */
  private lateinit var pdfInputStream: InputStream
  fun downloadFuelReceipt() {
    // Without a prior init call there is no order id, so the download is skipped silently.
    if (!::orderId.isInitialized) return
    launchAPI(
      fuelRepo.downloadFuelReceiptPDF(orderId),
      onSuccess = {
        pdfInputStream = it.byteStream()
        viewModelScope.launch {
          // emit is a suspend call, so it runs in a new coroutine; true is sent only after the
          // stream has been stored.
          mutableProgress.emit(true)
        }
      }
    )
  }

  /**
   * A MutableSharedFlow with default settings has no replay, so a collector that subscribes after
   * the receipt is emitted does not get it.
   */
  private val mutableReceiptFlow = MutableSharedFlow<FuelReceipt>()
  val receiptFlow: SharedFlow<FuelReceipt> = mutableReceiptFlow.asSharedFlow()

  private val mutablePaymentMethod = MutableStateFlow<PaymentMethodReceipt?>(null)
  val paymentMethodFlow: StateFlow<PaymentMethodReceipt?> = mutablePaymentMethod.asStateFlow()

  /**
   * combine emits only after both sources have emitted, and recomputes on each new account or
   * receipt. The button shows only for a non-null account with a verified email on an order that
   * is not subsidised.
   */
  val resendEmailVisible: Flow<Boolean> = accountRepo.currentAccountFlow
    .combine(mutableReceiptFlow) { account, receipt ->
      val isVip = account != null && account.emailVerified
      isVip && !receipt.isSubsidisedOrder
    }

  private val mutableProgress = MutableSharedFlow<Boolean>()
  val progressFlow: SharedFlow<Boolean> = mutableProgress.asSharedFlow()

  private val mutableEmail = MutableSharedFlow<String>()
  val emailFlow: SharedFlow<String> = mutableEmail.asSharedFlow()

  private lateinit var orderId: String
  fun init(
    orderId: String,
    stationName: String?,
  ) {
    this.orderId = orderId
    viewModelScope.launch {
      emitLoading(true)
      try {
        val order = fuelRepo.getOrderSuspend(orderId)
        // A passed name wins, and the station lookup runs only when it is null.
        val stationName =
          stationName ?: stationRepo.getStationDetailsSuspend(order.stationId).name
        val receipt = order.invoice
        val paymentMetaData = order.paymentMetaData

        // Both flags need a circleId. An owner id equal to the current account id gives owner, and
        // any other owner id gives member, so an order with a circleId always sets exactly one
        // flag.
        val isMyCircle = paymentMetaData?.circleId != null &&
          order.paymentMetaData.circleOwnerId == accountRepo.requireAccount()?.id
        val isMySetelShare = order.paymentMetaData?.circleId != null &&
          order.paymentMetaData.circleOwnerId != accountRepo.requireAccount()?.id
        val setelShareInfo = SetelShareInfo(
          isOwner = isMyCircle,
          isMember = isMySetelShare,
        )

        val receiptDetails = receipt.copy(
          transactionId = order.transactionId,
          stationName = stationName,
          loyaltyTransaction = order.loyaltyTransaction,
          setelShareInfo = setelShareInfo,
          isSubsidisedOrder = order.isSubsidisedOrder ?: false,
          fuelSubsidy = order.fuelSubsidy,
        )

        val paymentTimelines = paymentRepo.getPaymentTransactionTimelineSuspend(
          orderId = orderId,
        )

        // Only the first CHARGE entry is used, and it is null when the timeline has none.
        val timelineCharge =
          paymentTimelines.find { it.type == PaymentTimelineResponse.TimelineType.CHARGE }

        // Only owners get the charging user's name as memberName; without a charge entry the
        // receipt goes out unchanged.
        if (receiptDetails.setelShareInfo.isOwner) {
          // Circle owners get the charging user's name on the receipt
          if (timelineCharge != null) {
            val updateSetelShareInfo = receiptDetails.setelShareInfo.copy(
              memberName = timelineCharge.userFullName
            )
            mutableReceiptFlow.emit(receiptDetails.copy(setelShareInfo = updateSetelShareInfo))
          } else {
            mutableReceiptFlow.emit(receiptDetails)
          }
        } else {
          mutableReceiptFlow.emit(receiptDetails)
        }

        // Without a charge entry the payment method flow keeps its null value.
        timelineCharge?.let { timelineChargeDetails ->
          val subWalletBalanceText =
            timelineChargeDetails.walletBalance?.let { MoneyFormatter.format(it.toBigDecimal(), PrefixFormat.Currency) }

          // A circle member always sees the shared payment method, whatever sub-method the charge
          // used.
          val mode = if (receiptDetails.setelShareInfo.isMember) {
            PaymentMethodReceipt.SETEL_SHARE
          } else {
            // Sub-methods not listed here map to null, so no method is shown.
            when (timelineChargeDetails.paymentSubMethod) {
              PaymentTimelineResponse.PaymentSubMethod.WALLET_SETEL -> PaymentMethodReceipt.SETEL_WALLET(
                subWalletBalanceText
              )

              PaymentTimelineResponse.PaymentSubMethod.SMARTPAY -> PaymentMethodReceipt.SMARTPAY(
                subWalletBalanceText
              )

              PaymentTimelineResponse.PaymentSubMethod.WALLET_BOOST -> PaymentMethodReceipt.BOOST
              PaymentTimelineResponse.PaymentSubMethod.CARD_MASTERCARD -> PaymentMethodReceipt.MASTER_CARD(
                timelineChargeDetails.paymentMethodData.lastFourDigits
              )

              PaymentTimelineResponse.PaymentSubMethod.CARD_VISA -> PaymentMethodReceipt.VISA_CARD(
                timelineChargeDetails.paymentMethodData.lastFourDigits
              )

              PaymentTimelineResponse.PaymentSubMethod.SUB_WALLET_BELIA -> PaymentMethodReceipt.SubWallet(
                subWalletBalanceText,
                timelineChargeDetails.campaignName
              )
              else -> null
            }
          }
          mutablePaymentMethod.value = mode

        }
        emitLoading(false)
      } catch (ex: Exception) {
        // Any failure clears loading first, then emits the mapped error, so the screen never keeps
        // spinning after an error.
        emitLoading(false)
        emitError(ErrorMapper.toAppError(ex))
      }
    }
    // Runs concurrently with the order load and is not awaited by it.
    viewModelScope.launch {
      accountRepo.syncAccount()
    }
  }

  /**
   * Uses the id passed in, not the one stored by init; the email returned by the call is pushed to
   * emailFlow.
   */
  fun resendReceipt(orderId: String) {
    launchAPI(fuelRepo.resendReceipt(orderId), onSuccess = {
      viewModelScope.launch {
        mutableEmail.emit(it.email)
      }
    })
  }

  fun saveDownloadedFuelReceipt(parcelFileDescriptor: ParcelFileDescriptor) {
    // The blocking file write runs on the IO dispatcher, not the main thread.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val fileOutputStream =
          FileOutputStream(parcelFileDescriptor.fileDescriptor)
        fileOutputStream.write(pdfInputStream.readBytes())
        fileOutputStream.close()
        // The toast appears only after both write and close succeed; I/O errors are just printed,
        // with no message to the user.
        emitToastMessage(R.string.download_completed)
      } catch (e: FileNotFoundException) {
        e.printStackTrace()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
  }
}
