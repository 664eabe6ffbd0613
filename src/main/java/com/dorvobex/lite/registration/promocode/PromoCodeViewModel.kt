/*
 * Sends a promo code through the account repository and exposes the outcome. A successful call
 * replaces the account state flow, which starts empty. Failures are split between this screen's
 * own error flow and the base view model's shared error path.
 */
package com.dorvobex.lite.registration.promocode

import androidx.lifecycle.viewModelScope

import app.common.base.BaseViewModel
import app.common.base.launchAPI

import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.remote.repository.AccountRepo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PromoCodeViewModel(private val accountRepo: AccountRepo) : BaseViewModel() {
    /**
     * Holds the latest account state from a promo code call, and stays at EMPTY until one
     * succeeds.
     */
    private val mutableState = MutableStateFlow<AccountState>(AccountState.EMPTY)
    val state: StateFlow<AccountState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit drops an error when no collector is active and otherwise
     * suspends until the collectors receive it, hence the coroutine launched below.
     */
    private val mutableErrors = MutableSharedFlow<AppError>()
    val errors: SharedFlow<AppError> = mutableErrors.asSharedFlow()

    fun setPromoCode(promoCode: String) {
        launchAPI(
            accountRepo.setPromoCode(promoCode), {
                mutableState.value = it
            }, {
                // This error code goes to the screen's own error flow instead of the shared handler
                if (it.errorCode == "9100000") {
                    viewModelScope.launch { mutableErrors.emit(it) }
                } else {
                    emitError(it)
                }
            }
        )
    }

    companion object
}
