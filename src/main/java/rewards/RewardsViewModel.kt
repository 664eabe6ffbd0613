/*
 * Drives the rewards screen's loyalty card state. At construction it loads the card and the
 * account, and it keeps a cached card number and status text in step with the card flow. It also
 * combines the card with the remote barcode setting into a MesraBarcodeRule. Activation runs as a
 * chain of launchAPI callbacks: searchByIdentity branches on how many cards are found,
 * updateAccount saves the identity fields, and then either the found card is switched to physical
 * and activated or activation is requested directly. Results reach the UI through
 * activationStateFlow and switchCardStateFlow, and resetActivationState puts both back to Initial.
 */
package rewards

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.MesraActivationState
import com.dorvobex.lite.data.dataclass.MesraBarcodeRule
import com.dorvobex.lite.data.dataclass.MesraBarcodeSetting
import com.dorvobex.lite.data.dataclass.MesraPointEarning
import com.dorvobex.lite.data.dataclass.SwitchPhysicalCardState
import com.dorvobex.lite.data.local.database.LoyaltyCard
import com.dorvobex.lite.data.remote.pubsub.MesraPointEarningPubsub
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.responses.GetAccountResponse
import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import com.dorvobex.lite.manager.FeatureManager
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Preference key whose boolean becomes true once markBarcodeTooltipShown runs; a missing entry
 * reads as false, so the tooltip is offered.
 */
private const val KEY_SHOW_MESRA_BARCODE_TOOLTIP = "KEY_SHOW_MESRA_BARCODE_TOOLTIP"

class RewardsViewModel(
    private val loyaltyRepo: LoyaltyRepo,
    private val accountRepo: AccountRepo,
    private val preferenceManager: SharedPreferenceManager,
    private val featureManager: FeatureManager,
    private val mesraPointEarningPubsub: MesraPointEarningPubsub,
) : BaseViewModel() {


    /**
     * Holds the account read in init. searchByIdentity writes the identity fields into this same
     * object in place, and updateAccount later sends them. If the read has not finished, the value
     * is null and those writes are silently skipped.
     */
    private val _accountResponseFlow = MutableStateFlow<GetAccountResponse?>(null)
    val accountResponseFlow: StateFlow<GetAccountResponse?> = _accountResponseFlow.asStateFlow()

    private val _activationState = MutableStateFlow<MesraActivationState>(MesraActivationState.Initial)
    val activationStateFlow: StateFlow<MesraActivationState> = _activationState.asStateFlow()

    private val _switchCardState = MutableStateFlow<SwitchPhysicalCardState>(SwitchPhysicalCardState.Initial)
    val switchCardStateFlow: StateFlow<SwitchPhysicalCardState> = _switchCardState.asStateFlow()

    /**
     * Cached card number, filled from loyaltyCardFlow and overwritten after a successful
     * activation or physical-card switch; cardNumber reads it.
     */
    private val _cardNumber = MutableStateFlow<String?>(null)

    private val _statusText = MutableStateFlow<String?>(null)

    private val _tooltipEventFlow = MutableSharedFlow<Unit>()
    val tooltipEventFlow = _tooltipEventFlow.asSharedFlow()

    /**
     * The onEach side effects run only while this flow, or combinedFlow which collects it, is
     * being collected; otherwise cardNumber and statusText keep their last values.
     */
    val loyaltyCardFlow: Flow<LoyaltyCard?> = loyaltyRepo.loyaltyCardFlow
        .onEach { loyaltyCard ->
            _cardNumber.value = loyaltyCard?.cardNumber
            // toString is called on the nullable status, so a null card stores the text "null"
            // rather than null.
            _statusText.value = loyaltyCard?.status.toString()
        }

    /**
     * Emits only after both sources have given a non-null value, and again only when either
     * changes; until then it holds MesraBarcodeRule(). WhileSubscribed(5000) keeps the upstream
     * running for 5 seconds after the last collector leaves, so a brief resubscription does not
     * restart it.
     */
    val combinedFlow = combine(
        loyaltyCardFlow.filterNotNull().distinctUntilChanged(),
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_REWARD_MESRA_BARCODE,
            MesraBarcodeSetting(),
            MesraBarcodeSetting::class.java
        )
            .filterNotNull()
            .distinctUntilChanged()
    ) { loyaltyCard, remoteConfig ->
        MesraBarcodeRule(
            cardNumber = loyaltyCard.cardNumber,
            cardStatus = loyaltyCard.status,
            isPhysicalCard = loyaltyCard.isPhysicalCard,
            isMesraBarcodeEnabled = remoteConfig.isEnabled,
            mesraBarcodeDescription = remoteConfig.titleText
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MesraBarcodeRule()
    )

    /**
     * Passes the repository flow straight through; starting or stopping the pubsub here does not
     * replace it.
     */
    val mesraPointEarnings: SharedFlow<MesraPointEarning> get() = loyaltyRepo.mesraPointEarningFlow

    val cardNumber: String get() = _cardNumber.value ?: ""

    val statusText: String get() = _statusText.value ?: ""

    private fun getIsBarcodeTooltipShown(): Boolean =
        preferenceManager.getBoolean(KEY_SHOW_MESRA_BARCODE_TOOLTIP, false)

    /**
     * Synchronous read of the same setting combinedFlow observes; a null result counts as
     * disabled.
     */
    private fun isBarcodeEnabled(): Boolean {
        return featureManager.getNullableValue(
            TypedConfigKey.LITE_REWARD_MESRA_BARCODE,
            MesraBarcodeSetting(false),
            MesraBarcodeSetting::class.java
        )?.isEnabled ?: false
    }

    /**
     * Set to true only on the path through activateMesraCard, after a physical-card switch or its
     * 422 response. Direct activation from updateAccount leaves it unchanged. It is cleared by
     * resetActivationState.
     */
    var pendingActivation: Boolean = false

    var processingRequestSent: Boolean = false

    /**
     * The success callback ignores the result.
     */
    fun loadLoyaltyCard() = launchAPI(loyaltyRepo.getLoyaltyCard(), onSuccess = {})

    fun stopPointEarningPubsub() = mesraPointEarningPubsub.unsubscribe()

    /**
     * The barcode setting is checked at call time, so the subscription is not started while the
     * barcode feature is disabled.
     */
    fun initPointEarningPubsub() {
        if (!isBarcodeEnabled()) return
        mesraPointEarningPubsub.init()
    }

    /**
     * mediaId is the card stored by searchByIdentity when exactly one card matched.
     */
    private fun switchPhysicalCard(mediaId: String) = launchAPI(
        flow = loyaltyRepo.switchToPhysicalCard(cardNumber = mediaId),
        onSuccess = {
            activateMesraCard()
        },
        onFailure = { domainError ->
            when (domainError.statusCode) {
                422 -> {
                    // 422 still proceeds to activation
                    activateMesraCard()
                }

                else -> {
                    // Any status other than 422 ends the chain with FailOthers.
                    showActivationError(domainError)
                }
            }
        },
        showLoading = false
    )

    fun markBarcodeTooltipShown() {
        setTooltipShown(value = true)
    }

    /**
     * Hides loading and reports the error through the base class before publishing FailOthers, so
     * the error shows even if nothing observes the state.
     */
    private fun showActivationError(domainError: AppError) {
        emitLoading(false)
        emitError(domainError)
        _activationState.value = MesraActivationState.FailOthers(domainError)
    }

    private fun showActivationSuccess() {
        _activationState.value = MesraActivationState.Success
    }

    private fun showExistingLoyaltyCardFound() {
        _activationState.value = MesraActivationState.ExistingLoyaltyCardFound
    }

    private fun showMultipleLoyaltyCardsFound() {
        _activationState.value = MesraActivationState.MultipleLoyaltyCardsFound(
            AppError(errorMessage = "Multiple loyalty cards found")
        )
    }

    private fun setTooltipShown(value: Boolean) =
        preferenceManager.putBoolean(KEY_SHOW_MESRA_BARCODE_TOOLTIP, value)

    /**
     * The resets run in a launched coroutine, so callers should not expect the new values at the
     * moment this returns.
     */
    fun resetActivationState() {
        viewModelScope.launch {
            pendingActivation = false
            _activationState.emit(MesraActivationState.Initial)
            _switchCardState.emit(SwitchPhysicalCardState.Initial)
        }
    }

    /**
     * Non-blank only after a search found exactly one card; updateAccount uses it to choose
     * between switching that card and plain activation.
     */
    var mediaId = ""

    /**
     * Example: zero cards leads straight to updateAccount and then requestCardActivation. One card
     * stores its mediaId and publishes ExistingLoyaltyCardFound, so a later updateAccount switches
     * that card. Two or more publish MultipleLoyaltyCardsFound.
     */
    fun searchByIdentity(
        idNumber: String,
        idType: String
    ) {
        // Cleared first so a card from an earlier search cannot be reused.
        mediaId = ""
        _accountResponseFlow.value?.identityType = IdentityTypeEnum.fromValue(idType)
        _accountResponseFlow.value?.identityNumber = idNumber
        launchAPI(
            flow = loyaltyRepo.searchLoyaltyCards(idNumber, idType),
            showLoading = false,
            onSuccess = {
                when (it.cardsInfo.size) {
                    0 -> {
                        // No card found, proceed to activate the card
                        updateAccount()
                    }

                    1 -> {
                        // One card found, show existing loyalty card message
                        val card = it.cardsInfo.first()
                        mediaId = card.mediaId
                        showExistingLoyaltyCardFound()
                    }

                    else -> {
                        // Multiple cards found, show error message
                        showMultipleLoyaltyCardsFound()
                    }

                }
            },
            onFailure = {
                showActivationError(it)
            }
        )
    }

    /**
     * The emit is launched because emitting on this shared flow suspends while a collector handles
     * the event. With no collector and no replay, the event is simply dropped.
     */
    fun showBarcodeTooltip() {
        if (getIsBarcodeTooltipShown()) return
        viewModelScope.launch {
            _tooltipEventFlow.emit(Unit)
        }
    }

    /**
     * Reads whatever the account object holds now, including identity fields written by
     * searchByIdentity; all four are null if the account has not loaded.
     */
    fun updateAccount() {
        val idType = _accountResponseFlow.value?.identityType
        val idNumber = _accountResponseFlow.value?.identityNumber
        val email = _accountResponseFlow.value?.email
        val fullName = _accountResponseFlow.value?.fullName

        launchAPI(
            accountRepo.updateAccountServer(
                fullName = fullName,
                email = email,
                identityType = idType,
                identityNumber = idNumber
            ),
            onSuccess = {
                if (mediaId.isNotBlank()) {
                    // A found card is switched to physical before activation
                    switchPhysicalCard(mediaId = mediaId)
                } else {
                    requestCardActivation()
                }
            },
            onFailure = { domainError ->
                showActivationError(domainError)
            },
            showLoading = false
        )
    }

    /**
     * Marks the activation as following a card switch before making the same activation request
     * used for new cards.
     */
    private fun activateMesraCard() {
        pendingActivation = true
        requestCardActivation()
    }

    /**
     * A response with a failedActivationReason counts as a failure even though the call succeeded.
     * It publishes FailOthers with that reason's value as errorCode, without the emitError that
     * showActivationError adds.
     */
    private fun requestCardActivation() {
        launchAPI(
            flow = loyaltyRepo.activateLoyaltyCard(),
            onSuccess = {
                val failedReason = it.failedActivationReason
                if (failedReason == null) {
                    // Updates the cached number at once so cardNumber is current before the card
                    // flow emits again.
                    _cardNumber.value = it.cardNumber
                    showActivationSuccess()
                } else {
                    _activationState.value = MesraActivationState.FailOthers(
                        AppError(errorCode = failedReason.value)
                    )
                }
            },
            onFailure = { domainError ->
                showActivationError(domainError)
            },
            showLoading = false
        )
    }

    /**
     * Runs after the property initializers above it, so the flows already exist when these calls
     * start; the account read uses launchAPI's default loading setting.
     */
    init {
        loadLoyaltyCard()

        launchAPI(
            flow = accountRepo.readAccount(),
            onSuccess = {
                _accountResponseFlow.value = it
            }
        )
    }

    /**
     * Switches a given card to physical with the supplied identity and reports the result only
     * through switchCardStateFlow, never activationStateFlow.
     */
    fun switchPhysicalCardWithId(
        cardNumber: String,
        idType: String,
        idNumber: String
    ) {
        // Reset the state to Initial before making the API call
        _switchCardState.value = SwitchPhysicalCardState.Initial

        // A reported failedActivationReason becomes Failure, while a null one records the new card
        // number and Success.
        launchAPI(
            flow = loyaltyRepo.switchToPhysicalCard(
                cardNumber = cardNumber,
                idType = idType,
                idNumber = idNumber
            ),
            onSuccess = { r ->
                val failedReason = r.failedActivationReason
                if (failedReason == null) {
                    _cardNumber.value = r.cardNumber
                    _switchCardState.value = SwitchPhysicalCardState.Success
                } else {
                    _switchCardState.value = SwitchPhysicalCardState.Failure(
                        AppError(errorCode = failedReason.value)
                    )
                }
            },
            onFailure = { error ->
                when (error.statusCode) {
                    // 400 maps to FailLinkedOtherAccount and 404 to NonExistingCard, neither
                    // calling emitError; any other status both emits the error and sets Failure.
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        _switchCardState.value =
                            SwitchPhysicalCardState.FailLinkedOtherAccount(error)
                    }

                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        _switchCardState.value = SwitchPhysicalCardState.NonExistingCard(error)
                    }

                    else -> {
                        emitError(error)
                        _switchCardState.value = SwitchPhysicalCardState.Failure(error)
                    }
                }
            },
            showLoading = false
        )
    }
}
