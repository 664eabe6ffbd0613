package app.main

import app.di.LoyaltyPointsViewModelDefinition
import app.di.LoyaltyViewModelDefinition
import app.di.LoyaltyViewModelFactory
import dranelin.StationListViewModel
import home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pointshistory.PointHistoryViewModel
import pointshistory.TransactionDetailViewModel
import rewards.RewardsViewModel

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
    viewModel<RewardsViewModel>(definition = LoyaltyViewModelFactory)
    viewModel<PointHistoryViewModel>(definition = LoyaltyViewModelDefinition)
    viewModel<TransactionDetailViewModel>(definition = LoyaltyPointsViewModelDefinition)
}
