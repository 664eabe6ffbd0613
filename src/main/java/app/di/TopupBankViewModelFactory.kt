package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.pubsub.PendingTopupPubsub
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.topup.bank.TopupBankViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * Builds TopupBankViewModel; LocationRequester comes first, then PaymentRepo and
 * PendingTopupPubsub, matching the constructor's argument order.
 */
internal object TopupBankViewModelFactory : Function2<a_2, ParametersHolder, TopupBankViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): TopupBankViewModel {
        return TopupBankViewModel(
            scope.f(LocationRequester::class, null, null),
            scope.f(PaymentRepo::class, null, null),
            scope.f(PendingTopupPubsub::class, null, null)
        )
    }
}
