package app.di

import app.login.LoginViewModel
import app.login.VerifyOTPViewModel
import com.dorvobex.lite.registration.RegisterViewModel
import com.dorvobex.lite.registration.promocode.PromoCodeViewModel
import createpin.CreatePinViewModel
import org.koin.dsl.module

/**
 * The view models of the log-in and registration screens. A factory builds a new one for each
 * screen that asks.
 */
val authModule = module {
    factory<LoginViewModel>(definition = AccountViewModelDefinition)

    factory<VerifyOTPViewModel>(definition = VerifyOtpViewModelFactory)

    factory<RegisterViewModel>(definition = RegisterViewModelFactory)

    factory<PromoCodeViewModel>(definition = PromoCodeViewModelFactory)

    factory<CreatePinViewModel>(definition = PaymentAccountViewModelFactory)
}
