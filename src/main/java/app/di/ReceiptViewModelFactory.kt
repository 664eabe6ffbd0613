package app.di

import com.dorvobex.lite.cstore.receipt.CStoreReceiptViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CStoreReceiptViewModel; the SavedStateHandle, like the repositories, comes from the
 * scope, which takes it from the screen's arguments.
 */
internal object ReceiptViewModelFactory : Function2<Scope, ParametersHolder, CStoreReceiptViewModel> {
    /**
     * All six lookups are by type. The holder is ignored, so receipt arguments must arrive through
     * the SavedStateHandle, not as parameters.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): CStoreReceiptViewModel =
        CStoreReceiptViewModel(
            savedStateHandle = scope.get(),
            accountRepo = scope.get(),
            paymentRepo = scope.get(),
            receiptRepo = scope.get(),
            storeRepo = scope.get(),
            stationRepo = scope.get(),
        )
}
