package app.main

import app.alsatro.AlsaTroViewModel
import app.di.AccountAnalyticsViewModelFactory
import app.di.DeviceViewModelFactory
import app.di.FuelStockViewModelFactory
import app.di.PaymentMethodViewModelFactory
import app.di.PaymentViewModelFactory
import app.di.TelteVelCompleteViewModelFactory
import com.dorvobex.lite.teltevel.complete.FuelCompleteViewModel
import app.fuel.FuelProgressViewModel
import app.fuelamount.FuelAmountViewModel
import dranelin.StationListViewModel
import fuelstock.FuelStockViewModel
import paymentmethod.PaymentMethodViewModel
import home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the signed-in screens: the main activity, home and the nearby station list.
 */
val mainModule = module {
    viewModel {
        MainActivityViewModel(
            featureManager = get(),
            sharedPreferenceManager = get(),
            logoutManager = get(),
            paymentRepo = get(),
            analyticsManager = get(),
            getLatestVerificationDeepLinkUseCase = get(),
            cancelVerificationUseCase = get(),
        )
    }
    viewModel {
        HomeViewModel(
            accountRepo = get(),
            fuelRepo = get(),
            brazeService = get(),
            stationLocator = get(),
            paymentRepo = get(),
            telteVelValidator = get(),
            maintenanceRepo = get(),
            analyticsManager = get(),
            loyaltyRepo = get(),
            blacklistRepo = get(),
            preferenceManager = get(),
            featureManager = get(),
            checkKycApprovedUseCase = get(),
        )
    }
    viewModel {
        StationListViewModel(
            stationDao = get(),
            stationRepo = get(),
            locationRequester = get(),
            maintenanceRepo = get(),
        )
    }
    factory<AlsaTroViewModel>(definition = AccountAnalyticsViewModelFactory)
    factory<FuelStockViewModel>(definition = FuelStockViewModelFactory)
    factory<FuelAmountViewModel>(definition = PaymentViewModelFactory)
    factory<FuelProgressViewModel>(definition = DeviceViewModelFactory)
    factory<FuelCompleteViewModel>(definition = TelteVelCompleteViewModelFactory)
    factory<PaymentMethodViewModel>(definition = PaymentMethodViewModelFactory)
}
