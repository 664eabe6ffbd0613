/*
 * Drives the screen shown after a fuel order completes: loyalty points earned, a rating with an
 * optional comment, a receipt PDF download and a receipt email resend. The current order arrives
 * asynchronously from fuelRepo into currentFuelOrder, and the feedback, download, resend and
 * loyalty-fetch calls read its orderId from there. Loyalty data comes either from the receipt
 * passed in or from repeated order fetches with growing delays, and ends up in loyaltyStateFlow.
 * Saving the PDF takes two calls: downloadFuelReceipt keeps the response stream and signals
 * pdfReady, then saveDownloadedFuelReceipt writes that stream to a file descriptor the caller
 * supplies.
 */
package com.dorvobex.lite.teltevel.complete

import android.os.ParcelFileDescriptor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dorvobex.lite.R
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.FuelEvent
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.local.database.CurrentFuelOrder
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.FeedbacksRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.requests.CreateUserFeedbackInput
import com.dorvobex.lite.data.remote.responses.FuelReceipt
import com.dorvobex.lite.data.remote.responses.LoyaltyTransactionPetronas
import com.dorvobex.lite.utils.views.LoadState
import com.dorvobex.lite.utils.views.LoadState.ErrorState
import com.dorvobex.lite.utils.views.LoadState.LoadedState
import com.dorvobex.lite.utils.views.LoadState.LoadingState
import app.logging.Logger
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class FuelCompleteViewModel(
    private val fuelRepo: FuelRepo,
    private val accountRepo: AccountRepo,
    private val paymentRepo: PaymentRepo,
    private val feedbacksRepo: FeedbacksRepo,
    private val analyticsManager: AnalyticsManager,
    handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Assigned only by the collector started in init; any method reading it before the order flow
     * first emits a non-null value throws UninitializedPropertyAccessException.
     */
    private lateinit var currentFuelOrder: CurrentFuelOrder
    /**
     * Set by downloadFuelReceipt and read by saveDownloadedFuelReceipt, so a save must wait for
     * pdfReady.
     */
    private lateinit var pdfInputStream: InputStream
    private val args: FuelCompleteFragmentArgs = FuelCompleteFragmentArgs.fromSavedStateHandle(handle)
    /**
     * Seeded from the navigation argument and not reassigned here; it feeds showResendEmailButton.
     */
    private val receiptState = MutableStateFlow(args.fuelReceipt)

    // Retry mechanism for the show loyalty display
    private var retryCount = 0
    /**
     * Once retryCount goes past this, the loyalty state becomes ErrorState and no further fetches are
     * scheduled.
     */
    private val maxRetries = 3

    /**
     * Becomes true once a rating is recorded; when a comment is sent, only after the server
     * accepts it.
     */
    private val feedbackSubmittedState = MutableStateFlow(false)
    val feedbackSubmitted = feedbackSubmittedState.asStateFlow()

    private val showCommentFieldState = MutableStateFlow(false)
    val showCommentField = showCommentFieldState.asStateFlow()

    private val loyaltyState = MutableStateFlow<LoadState>(LoadingState)
    val loyaltyStateFlow = loyaltyState.asStateFlow()

    /**
     * Has no replay, so a value emitted while nothing collects is lost rather than delivered
     * later; emailSent behaves the same.
     */
    private val pdfReadyState = MutableSharedFlow<Boolean>()
    val pdfReady = pdfReadyState.asSharedFlow()

    private val emailSentState = MutableSharedFlow<String>()
    val emailSent = emailSentState.asSharedFlow()

    /**
     * Example: a verified account with a non-subsidised receipt gives true; a null account, an
     * unverified email or a subsidised order gives false. Emits again whenever either source
     * changes.
     */
    val showResendEmailButton = accountRepo.currentAccountFlow.combine(receiptState) { account, receipt ->
        account != null && account.emailVerified && !receipt.isSubsidisedOrder
    }

    init {
        viewModelScope.launch {
            // Null orders are skipped, so a cleared order never replaces the last known one.
            fuelRepo.getCurrentFuelOrderFlow().filterNotNull().collectLatest {
                currentFuelOrder = it
            }
        }

        // Account and wallet syncs run in separate coroutines, so neither waits on the other or on
        // the order flow.
        viewModelScope.launch {
            accountRepo.syncAccount()
        }

        viewModelScope.launch {
            paymentRepo.syncSetelWalletBalance()
        }
    }

    /**
     * Uses the loyalty data already in the receipt when present; otherwise starts polling the
     * order for it.
     */
    fun handleReceipt(receipt: FuelReceipt) {
        if (receipt.loyaltyTransaction == null) {
            fetchLoyaltyTransaction()
        } else {
            applyLoyaltyTransaction(receipt.loyaltyTransaction!!.petronas)
        }
    }

    /**
     * A failed transaction becomes ErrorState; a successful one loads its points, defaulting to 0
     * when absent, and its membership tier name.
     */
    private fun applyLoyaltyTransaction(loyaltyTransaction: LoyaltyTransactionPetronas) {
        loyaltyState.value = if (loyaltyTransaction.isSuccess) {
            LoadedState(loyaltyTransaction.earnedPoints ?: 0, loyaltyTransaction.membership?.currentTier?.name ?: "")
        } else {
            ErrorState
        }
    }

    private fun fetchLoyaltyTransaction() {
        // Counted before the check and never reset, so every call, including repeated
        // handleReceipt calls, shares the same budget.
        retryCount++
        if (retryCount > maxRetries) {
            Logger.d("Fetch loyalty transaction - exceeded max retries")
            loyaltyState.value = ErrorState
            return
        }

        Logger.d("Fetch loyalty transaction for the $retryCount times")
        viewModelScope.launch {
            // The wait grows linearly: 1, 2 and 3 seconds for attempts one to three; the fourth
            // call hits the limit and sets ErrorState without fetching.
            delay(TimeUnit.SECONDS.toMillis(retryCount.toLong()))
            launchAPI(
                fuelRepo.getOrder(currentFuelOrder.orderId),
                onSuccess = { response ->
                    if (response.loyaltyTransaction != null) {
                        Logger.d("Fetch loyalty transaction - success")
                        applyLoyaltyTransaction(response.loyaltyTransaction!!.petronas)
                    } else {
                        Logger.d("Fetch loyalty transaction - fail")
                        // A response without loyalty data and a failed request both retry through
                        // the same counter.
                        fetchLoyaltyTransaction()
                    }
                },
                onFailure = {
                    fetchLoyaltyTransaction()
                }
            )
        }
    }

    fun submitFeedback(rating: Int, comment: String) {
        // Only a non-empty comment typed while the comment field is visible goes to the server;
        // the submitted flag and rating event are then set only in onSuccess.
        if (comment.isNotEmpty() && showCommentFieldState.value) {
            launchAPI(
                feedbacksRepo.sendUserFeedbacks(CreateUserFeedbackInput.TopicEnum.FUELLING_LITE, comment, rating, currentFuelOrder.orderId),
                onSuccess = {
                    feedbackSubmittedState.value = true

                    val orderId = currentFuelOrder.orderId
                    val stationId = currentFuelOrder.station.id
                    analyticsManager.trackEvent(FuelEvent.SubmitRating(rating, orderId, stationId))
                }
            )
        } else {
            // Without a comment nothing is sent to feedbacksRepo; the rating is recorded only
            // through analytics.
            feedbackSubmittedState.value = true

            val orderId = currentFuelOrder.orderId
            val stationId = currentFuelOrder.station.id
            analyticsManager.trackEvent(FuelEvent.SubmitRating(rating, orderId, stationId))
        }
    }

    fun onRatingChanged(rating: Int) {
        // Ratings below 8 ask for a comment: 7 shows the field, 8 hides it, which also makes
        // submitFeedback drop any comment already typed.
        showCommentFieldState.value = rating < 8
    }

    /**
     * On success it keeps the body's byte stream for a later save and emits on pdfReady.
     */
    fun downloadFuelReceipt() {
        launchAPI(
            fuelRepo.downloadFuelReceiptPDF(currentFuelOrder.orderId),
            onSuccess = {
                pdfInputStream = it.byteStream()
                viewModelScope.launch {
                    pdfReadyState.emit(true)
                }
            }
        )
    }

    fun saveDownloadedFuelReceipt(parcelFileDescriptor: ParcelFileDescriptor) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fileOutputStream = FileOutputStream(parcelFileDescriptor.fileDescriptor)
                // readBytes loads the whole PDF into memory, reading the stream to its end.
                fileOutputStream.write(pdfInputStream.readBytes())
                fileOutputStream.close()
                // Reached only when the write and close succeed; both caught exception types are
                // only printed, so a failed save shows no message.
                emitToastMessage(R.string.download_completed)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On success the address the server reports is emitted on emailSent.
     */
    fun resendReceipt() {
        launchAPI(
            fuelRepo.resendReceipt(currentFuelOrder.orderId),
            onSuccess = {
                viewModelScope.launch {
                    emailSentState.emit(it.email)
                }
            }
        )
    }
}
