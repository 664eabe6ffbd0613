package app.di

import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.VoucherRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import voucher.TopupVoucherViewModel

/**
 * Builds TopupVoucherViewModel from the voucher and payment repositories.
 */
internal object VoucherViewModelFactory : Function2<Scope, ParametersHolder, TopupVoucherViewModel> {
    /**
     * Each repository is looked up by explicit class and passed by name, so neither argument order
     * nor type inference decides which goes where.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TopupVoucherViewModel =
        TopupVoucherViewModel(
            voucherRepo = scope.get(VoucherRepo::class, null, null),
            paymentRepo = scope.get(PaymentRepo::class, null, null)
        )
}
