package safetyguideline

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import com.dorvobex.lite.data.remote.repository.AccountRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The safety guideline screen: an account that has not agreed to the safety information yet must
 * accept it; one that has gets "got it", with a box to agree for good.
 */
class SafetyGuidelineViewModel(private val accountRepo: AccountRepo) : BaseViewModel() {

    /**
     * needToShowSafety is read once, when this is called; the flow emits that one value and does
     * not follow later changes.
     */
    fun showAcceptButton(): Flow<Boolean> = flowOf(accountRepo.needToShowSafety())

    /** Stores the account's agreement on the server. */
    fun accept() {
        viewModelScope.launch { accountRepo.setAgreedSafetyInfo() }
    }

    /**
     * An unticked box sends nothing and leaves the account as it was.
     */
    fun confirm(agreed: Boolean) {
        if (agreed) accept()
    }
}
