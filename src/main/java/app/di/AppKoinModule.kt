/*
 * Registers the app's screen view models with a Koin module so that screens can request them from
 * the container by type. Calling `invoke` with the module being built forwards it to
 * `defineDependencies`, which binds each view model type as a factory. Nearly all bindings take a
 * named definition object, and the last uses an inline lambda. Bindings are looked up only when a
 * view model is requested, so the order they are written in does not affect resolution.
 */
package app.di

import com.dorvobex.lite.cstore.pay.CStoreViewModel
import com.dorvobex.lite.cstore.receipt.CStoreReceiptViewModel
import com.dorvobex.lite.cstore.success.CStoreSuccessViewModel
import com.dorvobex.lite.teltevel.complete.FuelCompleteViewModel
import com.dorvobex.lite.miniapp.MiniAppViewModel
import com.dorvobex.lite.moresettings.account.UpdateAccountViewModel
import com.dorvobex.lite.pin.PinViewModel
import com.dorvobex.lite.registration.RegisterViewModel
import com.dorvobex.lite.registration.promocode.PromoCodeViewModel
import com.dorvobex.lite.topup.bank.TopupBankViewModel
import createpin.CreatePinViewModel
import home.HomeViewModel
import viewmodel.FeatureViewModel
import fuelstock.FuelStockViewModel
import app.fuel.FuelProgressViewModel
import app.fuelamount.FuelAmountViewModel
import app.main.MainActivityViewModel
import app.moresettings.MoreViewModel
import app.payment.history.PaymentHistoryViewModel
import app.alsatro.SafetyReminderViewModel
import app.topup.TopupReceiptViewModel
import viewmodel.ContactViewModel
import fuel.receipt.FuelReceiptViewModel
import app.login.LoginViewModel
import app.login.VerifyOTPViewModel
import moresettings.security.ChangePinViewModel
import moresettings.security.SecurityViewModel
import dranelin.StationListViewModel
import paymenthistory.filter.FilterViewModel
import paymentmethod.PaymentMethodViewModel
import pointshistory.PointHistoryViewModel
import pointshistory.TransactionDetailViewModel
import rewards.RewardsViewModel
import rewards.redemption.MesraRedemptionViewModel
import settings.SettingsViewModel
import topup.landing.TopupLandingViewModel
import voucher.TopupVoucherViewModel
import org.koin.core.module.Module
import safetyguideline.SafetyGuidelineViewModel

/**
 * Implementing Function1<Module, Unit> gives the object the same type as a Module.() -> Unit
 * lambda, so it can be passed straight to Koin's module builder in place of an inline registration
 * block.
 */
object AppKoinModule : Function1<Module, Unit> {
    /**
     * Takes the module under construction, registers into it, and returns nothing; invoking it on
     * a second module registers the whole set again in that module.
     */
    override fun invoke(koinModule: Module) {
        defineDependencies(koinModule)
    }

    // Each view model is registered as a factory definition in the root scope.
    private fun defineDependencies(koinModule: Module) {
        // The type argument is the key that consumers resolve by, and the named object must serve
        // as Koin's Definition for that type, run on every lookup; because factory builds a new
        // instance per request, two screens asking for SettingsViewModel get separate objects.
        koinModule.factory<SettingsViewModel>(definition = SettingsViewModelFactory)

        koinModule.factory<LoginViewModel>(definition = LoginViewModelFactory)

        koinModule.factory<VerifyOTPViewModel>(definition = VerifyOtpViewModelFactory)

        koinModule.factory<RegisterViewModel>(definition = RegisterViewModelFactory)

        koinModule.factory<PromoCodeViewModel>(definition = PromoCodeViewModelFactory)

        koinModule.factory<CreatePinViewModel>(definition = CreatePinViewModelFactory)

        koinModule.factory<PinViewModel>(definition = PinViewModelFactory)

        koinModule.factory<TopupLandingViewModel>(definition = TopupLandingViewModelFactory)

        koinModule.factory<TopupBankViewModel>(definition = TopupBankViewModelFactory)

        koinModule.factory<TopupVoucherViewModel>(definition = VoucherViewModelFactory)

        koinModule.factory<HomeViewModel>(definition = HomeViewModelFactory)

        koinModule.factory<SafetyReminderViewModel>(definition = SafetyReminderViewModelFactory)

        koinModule.factory<FuelStockViewModel>(definition = FuelStockViewModelFactory)

        koinModule.factory<FuelAmountViewModel>(definition = FuelAmountViewModelFactory)

        koinModule.factory<FuelProgressViewModel>(definition = FuelProgressViewModelFactory)

        // The key is FuelCompleteViewModel even though the definition is named
        // TelteVelCompleteViewModelFactory; resolution goes by the type argument alone, so
        // changing it would break every injection site that asks for FuelCompleteViewModel.
        koinModule.factory<FuelCompleteViewModel>(definition = TelteVelCompleteViewModelFactory)

        koinModule.factory<PaymentHistoryViewModel>(definition = PaymentHistoryViewModelFactory)

        koinModule.factory<FuelReceiptViewModel>(definition = FuelReceiptViewModelFactory)

        koinModule.factory<ContactViewModel>(definition = ContactViewModelFactory)

        koinModule.factory<UpdateAccountViewModel>(definition = UpdateAccountViewModelFactory)

        koinModule.factory<StationListViewModel>(definition = StationListViewModelFactory)

        koinModule.factory<MainActivityViewModel>(definition = MainActivityViewModelFactory)

        koinModule.factory<TopupReceiptViewModel>(definition = TopupReceiptViewModelFactory)

        koinModule.factory<RewardsViewModel>(definition = RewardsViewModelFactory)

        koinModule.factory<SecurityViewModel>(definition = SecurityViewModelFactory)

        koinModule.factory<ChangePinViewModel>(definition = ChangePinViewModelFactory)

        koinModule.factory<PaymentMethodViewModel>(definition = PaymentMethodViewModelFactory)

        koinModule.factory<MesraRedemptionViewModel>(definition = MesraRedemptionViewModelFactory)

        koinModule.factory<PointHistoryViewModel>(definition = PointHistoryViewModelFactory)

        koinModule.factory<TransactionDetailViewModel>(definition = TransactionDetailViewModelFactory)

        koinModule.factory<FilterViewModel>(definition = FilterViewModelFactory)

        koinModule.factory<CStoreViewModel>(definition = CStorePayViewModelDefinition)

        koinModule.factory<CStoreSuccessViewModel>(definition = CStoreSuccessViewModelDefinition)

        koinModule.factory<CStoreReceiptViewModel>(definition = ReceiptViewModelFactory)

        koinModule.factory<MiniAppViewModel>(definition = MiniAppViewModelFactory)

        koinModule.factory<MoreViewModel>(definition = MoreViewModelFactory)

        koinModule.factory<FeatureViewModel>(definition = FeatureViewModelFactory)

        // Here the type comes from the lambda's return value instead of an explicit argument.
        // get() fills the single constructor parameter from the container each time. If nothing is
        // registered for that parameter's type, Koin fails when this view model is first
        // requested, not when the module is loaded.
        koinModule.factory { SafetyGuidelineViewModel(get()) }
    }
}
