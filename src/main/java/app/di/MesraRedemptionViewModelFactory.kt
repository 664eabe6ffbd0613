/*
 * Supplies MesraRedemptionViewModel with a LoyaltyRepo and a PaymentRepo resolved from the Koin
 * scope on every invocation.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.redemption.MesraRedemptionViewModel

internal object MesraRedemptionViewModelFactory : Function2<Scope, ParametersHolder, MesraRedemptionViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MesraRedemptionViewModel {
        // Arguments are resolved inline, LoyaltyRepo first and PaymentRepo second, so lookup order
        // and argument order are the same.
        return MesraRedemptionViewModel(
            scope.get(LoyaltyRepo::class, null, null),
            scope.get(PaymentRepo::class, null, null)
        )
    }
}
