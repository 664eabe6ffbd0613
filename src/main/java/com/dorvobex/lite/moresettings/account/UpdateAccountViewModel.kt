/*
 * Holds the state for editing the signed-in account's name and email behind a PIN. On creation it
 * reads the account from the server using the PIN from the navigation arguments, then keeps that
 * response's name and email in step with the locally stored account. onFieldsChanged records only
 * values that differ from the stored account, and updateAccount sends them with the same PIN. The
 * screen observes separate flows for the server response, UI state, verification events and PIN
 * errors.
 */
package com.dorvobex.lite.moresettings.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.local.database.Account
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.responses.GetAccountResponse
import com.dorvobex.lite.pin.PinViewModel
import state.AccountUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class UpdateAccountViewModel(
    private val accountRepo: AccountRepo,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Starts from the repository's current account and is replaced by every non-null emission,
     * giving onFieldsChanged its comparison baseline.
     */
    private var currentAccount: Account? = accountRepo.currentAccount

    private val mutableAccountResponse = MutableStateFlow<GetAccountResponse?>(null)
    val accountResponseFlow = mutableAccountResponse.asStateFlow()

    private val mutableUiState = MutableStateFlow(AccountUiState())
    val uiStateFlow = mutableUiState.asStateFlow()

    private val mutableVerificationEvents = MutableSharedFlow<Unit>()
    val verificationEventsFlow = mutableVerificationEvents.asSharedFlow()

    // Emits true when reading the account failed because of an invalid PIN
    private val mutablePinError = MutableStateFlow(false)
    /**
     * Backed by a StateFlow, so a collector that subscribes late still receives the current value.
     */
    val pinErrorFlow = mutablePinError.asSharedFlow()

    init {
        viewModelScope.launch {
            launchAPI(
                accountRepo.readAccountWithPin(
                    UpdateAccountFragmentArgs.fromSavedStateHandle(savedStateHandle).pin
                ), onSuccess = {
                    mutableAccountResponse.value = it
                }, onFailure = { error ->
                    onReadAccountFailed(error)
                })
        }
        // Collect current account data and update state accordingly
        viewModelScope.launch {
            // Until the first read succeeds the response is null, so the copy yields null and the
            // update is dropped; a null stored email becomes an empty string.
            accountRepo.currentAccountFlow.filterNotNull().collectLatest { account ->
                currentAccount = account
                mutableAccountResponse.value = mutableAccountResponse.value?.copy(
                    email = account.email.orEmpty(),
                    fullName = account.fullName
                )
            }
        }
    }

    /**
     * Errors whose code is in PinViewModel.INVALID_PIN_ERROR_CODES go to the PIN error flow; all
     * other errors go through emitError.
     */
    private fun onReadAccountFailed(error: AppError) {
        viewModelScope.launch {
            // An invalid PIN is reported through the PIN error flow instead of the generic error handling.
            if (PinViewModel.INVALID_PIN_ERROR_CODES.contains(error.errorCode)) {
                mutablePinError.emit(true)
            } else {
                emitError(error)
            }
        }
    }

    /**
     * The event flow has no replay, so only collectors active at the time of success receive the
     * event.
     */
    fun resendEmailVerification() {
        launchAPI(accountRepo.sendVerificationEmail(), onSuccess = {
            viewModelScope.launch {
                mutableVerificationEvents.emit(Unit)
            }
        })
    }

    fun resetUiState() {
        mutableUiState.value = AccountUiState()
    }

    fun updateAccount() {
        // isEmailVerified becomes true whenever onFieldsChanged recorded an email change, and the
        // callbacks below read the snapshot taken right after this.
        mutableUiState.value = mutableUiState.value.copy(
            showPinDialog = false,
            isEmailVerified = uiStateFlow.value.email != null
        )
        val newState = mutableUiState.value
        val account = accountResponseFlow.value
        launchAPI(
            accountRepo.updateAccountServerWithPin(
                fullName = newState.name,
                email = newState.email,
                identityType = account?.identityType,
                identityNumber = account?.identityNumber,
                pin = UpdateAccountFragmentArgs.fromSavedStateHandle(savedStateHandle).pin
            ),
            onSuccess = { response ->
                if (newState.isEmailVerified) {
                    // The non-null assertion holds because isEmailVerified in this snapshot was
                    // derived from email being non-null.
                    mutableAccountResponse.value = mutableAccountResponse.value?.copy(email = newState.email!!)
                    launchAPI(accountRepo.sendVerificationEmail(), onSuccess = {
                        mutableUiState.value = mutableUiState.value.copy(
                            showPinDialog = true,
                            isEmailVerified = true
                        )
                    })
                } else {
                    // Without an email change, no verification email is requested.
                    mutableUiState.value = mutableUiState.value.copy(showPinDialog = true)
                }
            }
        )
    }

    fun onFieldsChanged(
        newName: String? = null,
        newEmail: String? = null,
    ) {
        // For example, with a stored name of "Ana", a newName of "Ana" or "" records null, while
        // "Bo" records "Bo"; a null stored name is compared as "".
        val isNameChanged = newName != (currentAccount?.fullName ?: "") && !newName.isNullOrEmpty()
        val isEmailChanged = newEmail != (currentAccount?.email ?: "") && !newEmail.isNullOrEmpty()

        // Both fields are recomputed on each call, so an omitted argument clears its earlier value
        // to null.
        mutableUiState.value = mutableUiState.value.copy(
            name = if (isNameChanged) newName else null,
            email = if (isEmailChanged) newEmail else null,
        )
    }
}
