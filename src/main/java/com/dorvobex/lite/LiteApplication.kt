package com.dorvobex.lite

import android.app.Application
import app.di.AppKoinModule
import app.di.networkModule
import app.di.repositoryModule
import app.storage.WorkScheduler
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.variables.FeaturePubsub
import com.dorvobex.lite.data.remote.pubsub.BalancePubsub
import com.dorvobex.lite.data.remote.pubsub.MaintenancePubsub
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.dsl.module
import com.dorvobex.lite.zendesk.ZendeskChatManager
import zendesk.chat.Chat

/**
 * Starts the app's dependency graph before any screen is created.
 */
open class LiteApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Koin can be started only once per process; a second startKoin throws.
        val koin = startKoin {
            androidContext(this@LiteApplication)
            workManagerFactory()
            // The backend's address; the app's own default stands unless the host names another.
            System.getProperty(BASE_URL_PROPERTY)?.let { properties(mapOf("BASE_URL" to it)) }
            modules(app.di.module, networkModule, repositoryModule, module(moduleDeclaration = AppKoinModule), app.kyc.di.viewModelModule)
        }.koin
        // The wallet balance, the system's maintenance state and the app variables stream in
        // while the app is in the foreground; the feature flags follow the variables.
        koin.get<BalancePubsub>().init()
        koin.get<MaintenancePubsub>().init()
        koin.get<FeatureManager>().registerLifecycleObserver()
        koin.get<FeaturePubsub>().registerLifecycleObserver()
        // The stations and the supported app versions sync in the background at each start.
        koin.get<WorkScheduler>().run {
            scheduleSyncStations()
            scheduleSyncAppVersions()
        }
        // The support chat the screens' help buttons open.
        Chat.INSTANCE.init(this, getString(R.string.zendesk_chat_account_key))
        // The chat button over the app's screens while a chat runs.
        koin.get<ZendeskChatManager>().register(this)
    }

    companion object {
        /**
         * This is the key read with System.getProperty for the backend address.
         */
        const val BASE_URL_PROPERTY = "dorvobex.baseUrl"
    }
}
