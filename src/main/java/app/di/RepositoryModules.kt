/*
 * Registers each remote data repository in a Koin module as a single instance, built lazily on
 * first request and then shared by every consumer. Most constructor arguments come from `get()`,
 * which Koin resolves by the parameter's type from definitions in other loaded modules. A missing
 * definition fails only when that repository is first resolved. `ContactRepo` and `StationRepo`
 * also read from the Android context, so Koin must be started with `androidContext` before either
 * is requested.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.repository.ContactRepo
import com.dorvobex.lite.data.remote.repository.FeedbacksRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.data.remote.repository.MembershipRepo
import com.dorvobex.lite.data.remote.repository.OtacRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.PubsubRepo
import com.dorvobex.lite.data.remote.repository.ReceiptRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.data.remote.repository.StoreRepo
import com.dorvobex.lite.data.remote.repository.VariableRepo
import com.dorvobex.lite.data.remote.repository.VoucherRepo
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Only declares definitions; they take effect once this module is passed to Koin's module list at
 * startup.
 */
val repositoryModule = module {
    // Arguments are positional, so reordering a repository's constructor parameters means
    // reordering these `get()` calls too.
    single {
        FuelRepo(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        AccountRepo(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(qualifier = named("deviceId")),
            get(),
            get(),
        )
    }

    single {
        PaymentRepo(
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        ContactRepo(
            androidContext().contentResolver,
            get(),
        )
    }

    single {
        StationRepo(
            get(),
            get(),
            get(),
            get(),
            androidContext().assets,
        )
    }

    single {
        PubsubRepo(
            get(),
            get(),
        )
    }

    single {
        VoucherRepo(
            get(),
        )
    }

    single {
        BlacklistRepo(
            get(),
        )
    }

    single {
        VariableRepo(
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        MaintenanceRepo(
            get(),
            get(),
        )
    }
    single {
        LoyaltyRepo(
            get(),
            get(),
            get(),
        )
    }
    single {
        FeedbacksRepo(
            get(),
        )
    }

    single {
        OtacRepo(
            get(),
        )
    }

    single {
        StoreRepo(
            get(),
            get()
        )
    }

    single {
        MembershipRepo(
            get(),
        )
    }

    single {
        ReceiptRepo(
            get(),
        )
    }
}
