package createpin

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CreatePinViewModel(
    private val paymentRepo: PaymentRepo,
    private val accountRepo: AccountRepo
) : BaseViewModel() {

    /**
     * With no replay, states emitted while nothing is collecting are dropped, not delivered later.
     */
    private val mutableState = MutableSharedFlow<CreatePinScreenState>()
    val state: SharedFlow<CreatePinScreenState> = mutableState.asSharedFlow()

    /**
     * The PIN typed at the create step, kept until the confirm step is typed; null while the
     * create step is being typed.
     */
    private var firstPin: String? = null

    fun uiState(): SharedFlow<CreatePinScreenState> = state

    /**
     * Takes the typed PIN on every change and acts once it has all 6 digits: the first complete
     * PIN asks for confirmation, the second creates the PIN when it matches and starts over with
     * an error when it does not.
     */
    fun onPinEntered(pin: String) {
        if (pin.length < PIN_LENGTH) return
        val first = firstPin
        when {
            first == null -> {
                firstPin = pin
                viewModelScope.launch { mutableState.emit(CreatePinScreenState(confirmPin = true)) }
            }
            first == pin -> createPin(pin)
            else -> {
                firstPin = null
                emitError(AppError(errorRes = R.string.error_passcodes_do_not_match))
                viewModelScope.launch { mutableState.emit(CreatePinScreenState(error = true)) }
            }
        }
    }

    fun createPin(pin: String) {
        launchAPI(
            paymentRepo.createWallet(pin),
            {
                // The account is marked WALLET_LINKED before the success state is emitted.
                viewModelScope.launch {
                    accountRepo.updateAccountState(AccountState.WALLET_LINKED)
                    mutableState.emit(CreatePinScreenState(success = true))
                }
            },
            { appError ->
                firstPin = null
                viewModelScope.launch {
                    // The error goes to the shared base handling first, then the screen gets its
                    // error state.
                    emitError(appError)
                    mutableState.emit(CreatePinScreenState(error = true))
                }
            }
        )
    }

    companion object {
        private const val PIN_LENGTH = 6
    }
}
