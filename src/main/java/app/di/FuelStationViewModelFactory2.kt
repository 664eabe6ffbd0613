package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import fuel.receipt.FuelReceiptViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this factory builds FuelReceiptViewModel. Its four repositories are resolved
 * in constructor order, so swapping two same-shaped lookups would misbind silently.
 */
internal object FuelStationViewModelFactory2 : Function2<a_2, ParametersHolder, FuelReceiptViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): FuelReceiptViewModel {
        return FuelReceiptViewModel(
            scope.f(FuelRepo::class, null, null),
            scope.f(StationRepo::class, null, null),
            scope.f(AccountRepo::class, null, null),
            scope.f(PaymentRepo::class, null, null)
        )
    }
}
