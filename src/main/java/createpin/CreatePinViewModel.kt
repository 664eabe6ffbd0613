package createpin

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import base.launchAPI
import com.dorvobex.lite.data.dataclass.AccountState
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
                viewModelScope.launch {
                    // The error goes to the shared base handling first, then the screen gets its
                    // error state.
                    emitError(appError)
                    mutableState.emit(CreatePinScreenState(error = true))
                }
            }
        )
    }
}
