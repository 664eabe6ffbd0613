package app.main

import safetyguideline.SafetyGuidelineViewModel
import app.di.AccountSettingsViewModelFactory
import app.di.FeatureViewModelFactory2
import app.di.FuelStationViewModelFactory
import app.di.StationViewModelFactory
import app.di.CardViewModelFactory
import app.di.PinViewModelFactory
import app.di.ProfileViewModelFactory
import app.di.WalletViewModelFactory
import com.dorvobex.lite.moresettings.account.UpdateAccountViewModel
import com.dorvobex.lite.pin.PinViewModel
import moresettings.security.ChangePinViewModel
import moresettings.security.SecurityViewModel
import app.moresettings.MoreViewModel
import app.di.BlacklistViewModelFactory
import app.di.TopupBankViewModelFactory
import app.di.VoucherViewModelFactory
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
import app.di.LoyaltyPointsViewModelDefinition
import app.di.LoyaltyViewModelDefinition
import app.di.LoyaltyViewModelFactory
import dranelin.StationListViewModel
import fuelstock.FuelStockViewModel
import paymentmethod.PaymentMethodViewModel
import home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.dorvobex.lite.topup.bank.TopupBankViewModel
import topup.landing.TopupLandingViewModel
import voucher.TopupVoucherViewModel
import pointshistory.PointHistoryViewModel
import pointshistory.TransactionDetailViewModel
import rewards.RewardsViewModel
import app.di.ContactViewModelFactory
import viewmodel.ContactViewModel
import app.di.MiniAppViewModelFactory
import com.dorvobex.lite.miniapp.MiniAppViewModel
import app.di.CStorePayViewModelDefinition
import app.di.CStoreSuccessViewModelDefinition
import com.dorvobex.lite.cstore.pay.CStoreViewModel
import com.dorvobex.lite.cstore.success.CStoreSuccessViewModel
import app.di.FeatureViewModelFactory
import viewmodel.FeatureViewModel
import rewards.redemption.MesraRedemptionViewModel
import app.di.LoyaltyPaymentViewModelFactory
import app.di.PaymentHistoryViewModelFactory
import app.di.PaymentViewModelFactory2
import app.di.SavedStateViewModelDefinition
import app.payment.history.PaymentHistoryViewModel
import app.topup.TopupReceiptViewModel
import paymenthistory.filter.FilterViewModel
import app.di.FuelStationViewModelFactory2
import fuel.receipt.FuelReceiptViewModel

/**
 * The view models of the signed-in screens: the main activity, home, the nearby station list, and
 * more with its account and security screens.
 */
val mainModule = module {
    viewModel<MainActivityViewModel>(definition = FeatureViewModelFactory2)
    viewModel<HomeViewModel>(definition = FuelStationViewModelFactory)
    viewModel<StationListViewModel>(definition = StationViewModelFactory)
    viewModel<MoreViewModel>(definition = ProfileViewModelFactory)
    viewModel<UpdateAccountViewModel>(definition = AccountSettingsViewModelFactory)
    viewModel<PinViewModel>(definition = PinViewModelFactory)
    viewModel<SecurityViewModel>(definition = WalletViewModelFactory)
    viewModel<ChangePinViewModel>(definition = CardViewModelFactory)
    factory<TopupLandingViewModel>(definition = BlacklistViewModelFactory)
    factory<TopupVoucherViewModel>(definition = VoucherViewModelFactory)
    factory<TopupBankViewModel>(definition = TopupBankViewModelFactory)
    factory<AlsaTroViewModel>(definition = AccountAnalyticsViewModelFactory)
    factory<FuelStockViewModel>(definition = FuelStockViewModelFactory)
    factory<FuelAmountViewModel>(definition = PaymentViewModelFactory)
    factory<FuelProgressViewModel>(definition = DeviceViewModelFactory)
    factory<FuelCompleteViewModel>(definition = TelteVelCompleteViewModelFactory)
    factory<PaymentMethodViewModel>(definition = PaymentMethodViewModelFactory)
    viewModel<RewardsViewModel>(definition = LoyaltyViewModelFactory)
    viewModel<PointHistoryViewModel>(definition = LoyaltyViewModelDefinition)
    viewModel<TransactionDetailViewModel>(definition = LoyaltyPointsViewModelDefinition)
    factory<ContactViewModel>(definition = ContactViewModelFactory)
    viewModel<MiniAppViewModel>(definition = MiniAppViewModelFactory)
    viewModel { SafetyGuidelineViewModel(get()) }
    factory<CStoreViewModel>(definition = CStorePayViewModelDefinition)
    viewModel<CStoreSuccessViewModel>(definition = CStoreSuccessViewModelDefinition)
    viewModel<FeatureViewModel>(definition = FeatureViewModelFactory)
    includes(app.kyc.di.viewModelModule)
    viewModel<MesraRedemptionViewModel>(definition = LoyaltyPaymentViewModelFactory)
    viewModel<PaymentHistoryViewModel>(definition = PaymentViewModelFactory2)
    viewModel<FilterViewModel>(definition = SavedStateViewModelDefinition)
    viewModel<TopupReceiptViewModel>(definition = PaymentHistoryViewModelFactory)
    factory<FuelReceiptViewModel>(definition = FuelStationViewModelFactory2)
}
