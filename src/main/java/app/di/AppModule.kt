/*
 * Declares the Koin module that wires the app's object graph: preferences, the Room database and
 * its DAOs, analytics, location, repositories, pubsub listeners, background workers and account
 * use cases. Most entries are single definitions, so Koin builds each one on first request and
 * hands that same instance to every later get(). The two factory entries build a new station
 * locator or validator each time one is requested. Constructor arguments come from get(), which
 * Koin matches by parameter type; a type with no matching definition fails when the entry is first
 * resolved.
 */
package app.di

import android.annotation.SuppressLint
import kyc.usecase.AccountCache
import kyc.usecase.AccountDetailsService
import kyc.usecase.AccountLogin
import kyc.usecase.AccountSessionService
import kyc.usecase.AccountSessionUseCase
import kyc.usecase.CancelVerificationUseCase
import kyc.usecase.UpdateVerificationUseCase
import app.analytics.AdjustService
import app.common.base.KycRepository
import com.google.gson.Gson
import app.fuel.FuelProgressPollingClient
import app.teltevel.TelteVelValidator
import app.storage.WorkScheduler
import app.analytics.AnalyticsTracker
import app.util.FridaDetector
import app.util.LogoutManager
import app.util.SessionManager
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.braze.BrazeService
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.FuelOrderTypeConverter
import com.dorvobex.lite.data.remote.pubsub.BalancePubsub
import com.dorvobex.lite.data.remote.pubsub.MaintenancePubsub
import com.dorvobex.lite.data.remote.pubsub.MesraPointEarningPubsub
import com.dorvobex.lite.data.remote.pubsub.PendingTopupPubsub
import com.dorvobex.lite.data.remote.pubsub.StorePubsub
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.data.remote.repository.VariableRepo
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.stationfinder.NearestStationLocator
import com.dorvobex.lite.variables.FeaturePubsub
import com.dorvobex.lite.worker.AppVariablesUpdateWorker
import com.dorvobex.lite.worker.SyncAppVersionsWorker
import com.dorvobex.lite.worker.SyncStationsWorker
import com.dorvobex.lite.zendesk.ZendeskChatManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * HardwareIds lint is suppressed because the deviceId definition reads ANDROID_ID.
 */
@SuppressLint("HardwareIds")
val module = module {

    // androidContext() is the application context, so this single does not hold on to an activity.
    single { SharedPreferenceManager(androidContext()) }

    single { LocationRequester(androidContext(), get()) }

    single { FuelProgressPollingClient(get()) }

    // This is bound under a name qualifier rather than as a plain String, so callers must request
    // it with the same named("deviceId").
    single<String>(named("deviceId")) {
        // As a single, ANDROID_ID is read once, on first request, and the same string is reused
        // after that.
        android.provider.Settings.Secure.getString(
            androidContext().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )
    }

    single { SessionManager(get()) }

    // Room stores data in a file with this name. Changing the name opens a new, empty database
    // rather than the existing one.
    single { buildAppDatabase(Room.databaseBuilder(androidContext(), AppDatabase::class.java, "dorvobex_lite.db")) }

    // Each DAO is bound by its return type and comes from the one AppDatabase single, so all DAOs
    // share that database instance.
    single { get<AppDatabase>().stationDao() }
    single { get<AppDatabase>().currentFuelOrderDao() }
    single { get<AppDatabase>().accountDao() }
    single { get<AppDatabase>().loyaltyCardDao() }
    single { get<AppDatabase>().paymentMethodDao() }
    single { get<AppDatabase>().pointHistoryDao() }
    single { get<AppDatabase>().appVariableDao() }
    single { get<AppDatabase>().maintenanceDao() }
    single { get<AppDatabase>().paymentTransactionDao() }

    single { LogoutManager(androidContext(), get(), get(), get(), get(), get(), get()) }

    single { AdjustService(androidContext()) }

    single { AnalyticsTracker(androidContext()) }

    single { BrazeService(androidContext()) }

    single { AnalyticsManager(androidContext(), get(), get(), get(), get()) }

    // Dependencies are resolved in this order before the constructor call
    factory {
        val locationRequester = get<LocationRequester>()
        val stationRepo = get<StationRepo>()
        val appDatabase = get<AppDatabase>()
        // This is a factory, so each injection gets a new locator. LocationRequester and
        // AppDatabase are still the shared singles defined above.
        NearestStationLocator(appDatabase, locationRequester, stationRepo)
    }

    // This is a single Gson with default settings, shared by every consumer that asks for Gson.
    single { Gson() }

    single { app.util.UuidGenerator() }

    // Dependencies are resolved in this order before the constructor call
    factory {
        val locationRequester = get<LocationRequester>()
        val blacklistRepo = get<BlacklistRepo>()
        val fuelRepo = get<FuelRepo>()
        val stationRepo = get<StationRepo>()
        val paymentRepo = get<PaymentRepo>()
        val featureManager = get<FeatureManager>()
        // Arguments are passed by position in the constructor's order, which differs from the
        // resolution order: paymentRepo goes third and fuelRepo fifth.
        TelteVelValidator(
            locationRequester,
            blacklistRepo,
            paymentRepo,
            stationRepo,
            fuelRepo,
            featureManager
        )
    }

    single { FeatureManager(get(), get()) }

    // The VariableRepo argument is typed explicitly. The other four arguments are inferred from
    // the constructor's parameter types.
    single { FeaturePubsub(get(), get(), get(), get<VariableRepo>(), get()) }

    single { BalancePubsub(get(), get(), get(), get()) }

    // worker registers the class with Koin's WorkManager support, so Koin builds the worker and
    // injects its two dependencies along with the application context.
    worker { AppVariablesUpdateWorker(androidContext(), get(), get()) }

    worker { SyncStationsWorker(androidContext(), get(), get()) }

    worker { SyncAppVersionsWorker(androidContext(), get(), get()) }

    single { WorkScheduler(androidContext()) }

    single { ZendeskChatManager(get(), get()) }

    single { MaintenancePubsub(get(), get()) }

    single { KycRepository() }

    single { MesraPointEarningPubsub(get(), get(), get(), get()) }

    single { FridaDetector(androidContext()) }

    single { PendingTopupPubsub(get(), get(), get(), get()) }

    single { StorePubsub(get(), get(), get()) }

    // The verification and account use cases below are singles, so any state they keep lasts as
    // long as the Koin container does.
    single { CancelVerificationUseCase(get()) }

    single { UpdateVerificationUseCase(get()) }

    single { AccountLogin(get(), get()) }

    single { AccountSessionUseCase(get(), get()) }

    single { AccountCache(get()) }

    single { AccountDetailsService(get()) }

    single { AccountSessionService(get(), get()) }
}

/**
 * The app's one database; its type converter for fuel orders is handed in, not built by Room.
 */
fun buildAppDatabase(builder: RoomDatabase.Builder<AppDatabase>): AppDatabase =
    builder.addTypeConverter(FuelOrderTypeConverter()).build()
