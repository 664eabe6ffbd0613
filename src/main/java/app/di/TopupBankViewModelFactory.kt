/*
 * Builds TopupBankViewModel from a LocationRequester, a PaymentRepo and a PendingTopupPubsub taken
 * from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import com.dorvobex.lite.data.remote.pubsub.PendingTopupPubsub
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.topup.bank.TopupBankViewModel
import org.koin.core.parameter.ParametersHolder

internal object TopupBankViewModelFactory : Function2<Scope, ParametersHolder, TopupBankViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TopupBankViewModel {
        // Lookups run inline, so resolution order equals argument order, LocationRequester first
        // and PendingTopupPubsub last; a failure in any lookup means no view model is created.
        return TopupBankViewModel(
            scope.get(LocationRequester::class, null, null),
            scope.get(PaymentRepo::class, null, null),
            scope.get(PendingTopupPubsub::class, null, null)
        )
    }
}
