/*
 * Registers Koin factories for the app's screen view models, so Android screens can obtain them
 * through Koin instead of building them by hand. Each `viewModel` block is a factory that runs
 * only when a screen first asks for that view model. Inside it, every `get()` looks up a
 * dependency by the constructor parameter's type in the Koin graph. Any type asked for here must
 * be defined in a module loaded alongside this one, or resolution fails at runtime when that
 * screen opens.
 */
package app.di

import com.dorvobex.lite.cstore.receipt.CStoreReceiptViewModel
import com.dorvobex.lite.data.remote.interceptors.DeviceMetadataInterceptor
import com.dorvobex.lite.teltevel.complete.FuelCompleteViewModel
import com.dorvobex.lite.miniapp.MiniAppViewModel
import com.dorvobex.lite.registration.RegisterViewModel
import com.dorvobex.lite.registration.promocode.PromoCodeViewModel
import viewmodel.FeatureViewModel
import app.fuel.FuelProgressViewModel
import app.fuelamount.FuelAmountViewModel
import fuelstock.FuelStockViewModel
import home.HomeViewModel
import app.login.VerifyOTPViewModel
import app.moresettings.MoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.alsatro.SafetyReminderViewModel
import voucher.TopupVoucherViewModel
import app.util.SessionManager

/**
 * This module only has an effect once it is passed to Koin's module list at startup. Nothing here
 * is a single shared instance; lifetime follows the Android ViewModel store of the requesting
 * screen.
 */
val viewModelModule = module {
    viewModel {
        SafetyReminderViewModel(
            accountRepo = get(),
            analyticsManager = get(),
        )
    }
    viewModel {
        MoreViewModel(
            accountRepo = get(),
            analyticsManager = get(),
            featureManager = get(),
            cancelVerificationUseCase = get(),
            accountSessionUseCase = get(),
            accountLogin = get()
        )
    }
    viewModel {
        FeatureViewModel(
            featureManager = get()
        )
    }
    // `handle` is resolved by type like the other parameters, so its type must be resolvable from
    // the graph or from Koin's view-model scope.
    viewModel {
        CStoreReceiptViewModel(
            handle = get(),
            accountRepo = get(),
            paymentRepo = get(),
            receiptRepo = get(),
            storeRepo = get(),
            stationRepo = get(),
        )
    }
    viewModel {
        FuelAmountViewModel(
            fuelRepo = get(),
            paymentRepo = get(),
            blacklistRepo = get(),
            sharedPreferenceManager = get(),
            featureManager = get(),
            accountRepo = get(),
            analyticsManager = get()
        )
    }
    viewModel {
        FuelStockViewModel(
            repo = get(),
            stationRepo = get()
        )
    }
    viewModel {
        VerifyOTPViewModel(
            accountRepo = get()
        )
    }
    // The device id is a plain `String`, so the named qualifier picks the one `String` definition
    // registered under "deviceId". Without it, Koin would look for an unqualified `String`
    // definition.
    viewModel {
        FuelProgressViewModel(
            deviceId = get<String>(named("deviceId")),
            fuelRepo = get(),
            deviceTokenStore = get(),
            analyticsManager = get(),
            sharedPrefs = get(),
            paymentRepo = get()
        )
    }
    viewModel {
        TopupVoucherViewModel(
            voucherRepo = get(), paymentRepo = get()
        )
    }
    // `savedStateHandle` comes from the same `get()` lookup, so the screen must request this view
    // model through Koin's view-model APIs for the handle to be supplied.
    viewModel {
        FuelCompleteViewModel(
            fuelRepo = get(),
            accountRepo = get(),
            paymentRepo = get(),
            feedbacksRepo = get(),
            analyticsManager = get(),
            savedStateHandle = get()
        )
    }
    viewModel {
        RegisterViewModel(accountRepo = get(), analyticsManager = get(), featureManager = get())
    }
    viewModel {
        PromoCodeViewModel(accountRepo = get())
    }
    // This is the widest dependency list in the module: thirteen lookups. Each one adds a
    // definition that must exist before the home screen can be created.
    viewModel {
        HomeViewModel(
            accountRepo = get(),
            fuelRepo = get(),
            brazeService = get(),
            nearestStationLocator = get(),
            paymentRepo = get(),
            purchaseValidator = get(),
            maintenanceRepo = get(),
            analyticsManager = get(),
            loyaltyRepo = get(),
            blacklistRepo = get(),
            sharedPrefs = get(),
            featureManager = get(),
            accountSession = get()
        )
    }
    // The explicit type arguments only pin the lookup type. They resolve the same definitions that
    // an inferred `get()` would find for these parameter types.
    viewModel {
        MiniAppViewModel(
            handle = get(),
            requester = get(),
            sessionManager = get<SessionManager>(),
            metadataInterceptor = get<DeviceMetadataInterceptor>(),
        )
    }
}
