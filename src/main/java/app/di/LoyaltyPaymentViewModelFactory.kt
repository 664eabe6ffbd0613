package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import rewards.redemption.MesraRedemptionViewModel

/**
 * Builds MesraRedemptionViewModel; LoyaltyRepo comes first and PaymentRepo second, in the
 * constructor's argument order.
 */
internal object LoyaltyPaymentViewModelFactory : Function2<a_2, ParametersHolder, MesraRedemptionViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): MesraRedemptionViewModel {
        return MesraRedemptionViewModel(
            scope.f(LoyaltyRepo::class, null, null),
            scope.f(PaymentRepo::class, null, null)
        )
    }
}
