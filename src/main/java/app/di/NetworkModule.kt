/*
 * Builds the app's HTTP stack as a Koin module: one shared certificate pinner feeds two OkHttp
 * clients, one that adds the session's auth handling and one without it. Each client sits under
 * its own Retrofit instance, and both use the same base URL. Every API interface is created from
 * one of these two Retrofit instances, so the qualifier passed to get alone decides whether an
 * endpoint's calls carry auth. Koin resolves singles lazily on first request, so declaration order
 * does not matter, but a definition qualified "deviceId" must be resolvable by then.
 */
package app.di

import com.dorvobex.lite.data.remote.api.AccountAPI
import com.dorvobex.lite.data.remote.api.AuthAPI
import com.dorvobex.lite.data.remote.api.BlacklistAPI
import com.dorvobex.lite.data.remote.api.BusAPI
import com.dorvobex.lite.data.remote.api.CircleAPI
import com.dorvobex.lite.data.remote.api.FeedbacksAPI
import com.dorvobex.lite.data.remote.api.FuelAPI
import com.dorvobex.lite.data.remote.api.FuelPricingAPI
import com.dorvobex.lite.data.remote.api.FuelSubsidyAPI
import com.dorvobex.lite.data.remote.api.LoyaltyAPI
import com.dorvobex.lite.data.remote.api.MaintenanceAPI
import com.dorvobex.lite.data.remote.api.MembershipApi
import com.dorvobex.lite.data.remote.api.OtacApi
import com.dorvobex.lite.data.remote.api.PaymentAPI
import com.dorvobex.lite.data.remote.api.PubSubApi
import com.dorvobex.lite.data.remote.api.ReceiptAPI
import com.dorvobex.lite.data.remote.api.StationAPI
import com.dorvobex.lite.data.remote.api.StoreApi
import com.dorvobex.lite.data.remote.api.VariableAPI
import com.dorvobex.lite.data.remote.api.VerificationAPI
import com.dorvobex.lite.data.remote.api.VoucherApi
import com.dorvobex.lite.data.remote.interceptors.AuthInterceptor
import com.dorvobex.lite.data.remote.interceptors.CustomTimeoutInterceptor
import com.dorvobex.lite.data.remote.interceptors.DeviceMetadataInterceptor
import com.dorvobex.lite.data.remote.interceptors.HMACInterceptor
import com.dorvobex.lite.data.remote.interceptors.LocationMetadataInterceptor
import com.dorvobex.lite.data.remote.interceptors.TokenAuthenticator
import com.alsaria.zap.network.AnalyticsInfoInterceptor
import com.alsaria.zap.network.UserAgentInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import app.util.SessionManager
import java.util.concurrent.TimeUnit

val networkModule = module {
    // A single pinner instance is injected into both clients, so both clients always enforce the
    // same pin set.
    single { certificatePinner() }

    single(named("OKHTTP_AUTH")) {
        // isAuth = true makes okHttpClient force-unwrap tokenAuthenticator, so this is the one
        // call that must supply it.
        okHttpClient(
            sessionManager = get(),
            isAuth = true,
            tokenAuthenticator = get(),
            deviceMetadataInterceptor = get(),
            locationMetadataInterceptor = get(),
            certificatePinner = get()
        )
    }

    single(named("OKHTTP_PUBLIC")) {
        // tokenAuthenticator is left at its null default; with isAuth = false, okHttpClient never
        // reads it.
        okHttpClient(
            sessionManager = get(),
            isAuth = false,
            deviceMetadataInterceptor = get(),
            locationMetadataInterceptor = get(),
            certificatePinner = get()
        )
    }

    single(named("RETROFIT_AUTH")) {
        // getProperty returns the Koin property "BASE_URL" when one is set and DEFAULT_BASE_URL
        // otherwise; the public Retrofit repeats the same lookup.
        retrofit(get<OkHttpClient>(named("OKHTTP_AUTH")), getProperty("BASE_URL", DEFAULT_BASE_URL))
    }

    single(named("RETROFIT_PUBLIC")) {
        retrofit(get<OkHttpClient>(named("OKHTTP_PUBLIC")), getProperty("BASE_URL", DEFAULT_BASE_URL))
    }

    // AuthAPI, StationAPI and MaintenanceAPI use the public client, so their requests get no
    // AuthInterceptor and no 401 retry through TokenAuthenticator.
    single { authApi(get(named("RETROFIT_PUBLIC"))) }
    // Each remaining interface is bound to the authenticated Retrofit; moving one to
    // RETROFIT_PUBLIC drops auth from all of its calls.
    single { accountApi(get(named("RETROFIT_AUTH"))) }
    single { paymentApi(get(named("RETROFIT_AUTH"))) }
    single { stationApi(get(named("RETROFIT_PUBLIC"))) }
    single { busApi(get(named("RETROFIT_AUTH"))) }
    single { fuelApi(get(named("RETROFIT_AUTH"))) }
    single { voucherApi(get(named("RETROFIT_AUTH"))) }
    single { blacklistApi(get(named("RETROFIT_AUTH"))) }
    single { variableApi(get(named("RETROFIT_AUTH"))) }
    single { pubSubApi(get(named("RETROFIT_AUTH"))) }
    single { receiptApi(get(named("RETROFIT_AUTH"))) }
    single { maintenanceApi(get(named("RETROFIT_PUBLIC"))) }
    single { loyaltyApi(get(named("RETROFIT_AUTH"))) }
    single { circleApi(get(named("RETROFIT_AUTH"))) }
    single { feedbacksApi(get(named("RETROFIT_AUTH"))) }
    single { otacApi(get(named("RETROFIT_AUTH"))) }
    single { storeApi(get(named("RETROFIT_AUTH"))) }
    single { membershipApi(get(named("RETROFIT_AUTH"))) }
    single { fuelSubsidyApi(get(named("RETROFIT_AUTH"))) }
    single { fuelPricingApi(get(named("RETROFIT_AUTH"))) }
    single { verificationApi(get(named("RETROFIT_AUTH"))) }

    // Two unqualified dependencies are resolved by type, and the device id comes from the
    // "deviceId" qualifier. The instance is attached only to the authenticated client.
    single { TokenAuthenticator(get(), get(), deviceId = get(named("deviceId"))) }
    // Being a single, this one interceptor instance is shared by both clients.
    single { DeviceMetadataInterceptor(androidContext(), deviceId = get(named("deviceId"))) }
    single { LocationMetadataInterceptor(get(), get()) }
}

// Pins both backend hosts to the same set of public key hashes.
fun certificatePinner(): CertificatePinner {
    val certBuilder = CertificatePinner.Builder()
    // OkHttp accepts a connection to a listed host when any certificate in the chain matches any
    // hash added for that host.
    for(domain in listOf("fuelpay-my.example","fuelpay.example")) {
        // Each value is a base64 SHA-256 of a certificate's public key info, which is the format
        // OkHttp's "sha256/" prefix requires.
        certBuilder
            .add(domain, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add(domain, "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
            .add(domain, "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
            .add(domain, "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
            .add(domain, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
            .add(domain, "sha256/tujIykx8peaTTv6gMTZJJ7v+3whiKUmaYNg7XVhyIrc=")
            .add(domain, "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
            .add(domain, "sha256/CLOmM1/OXvSPjw5UOYbAf9GKOxImEp9hhku9W90fHMk=")
            .add(domain, "sha256/hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc=")
            .add(domain, "sha256/Vfd95BwDeSQo+NUYxVEEIlvkOlWY2SalKK1lPhzOx78=")
            .add(domain, "sha256/QXnt2YHvdHR3tJYmQIr0Paosp6t/nggsEGD4QJZ3Q0g=")
            .add(domain, "sha256/mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c=")
            .add(domain, "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=")
    }
    return certBuilder.build()
}

/**
 * The backend's address when the Koin property "BASE_URL" does not name another. The trailing
 * slash is required by Retrofit, and relative endpoint paths resolve under /api/lite/v1/.
 */
const val DEFAULT_BASE_URL = "https://api-prod.fuelpay.example/api/lite/v1/"

/**
 * Both Retrofit instances share the base URL and differ only in their client.
 */
fun retrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

/**
 * Assembles one client from shared interceptors. Auth interceptor and authenticator are added only
 * when isAuth is true, and tokenAuthenticator must then be non-null.
 */
fun okHttpClient(
    sessionManager: SessionManager,
    isAuth: Boolean = false,
    tokenAuthenticator: TokenAuthenticator? = null,
    deviceMetadataInterceptor: DeviceMetadataInterceptor,
    locationMetadataInterceptor: LocationMetadataInterceptor,
    certificatePinner: CertificatePinner
): OkHttpClient {
   // Application interceptors run in the order they are added, each receiving the request as
   // changed by the ones before it. Reordering therefore changes what HMACInterceptor and later
   // interceptors see. Only the read timeout is set here; connect and write timeouts keep OkHttp's
   // 10-second defaults.
   return OkHttpClient().newBuilder()
       .certificatePinner(certificatePinner)
        .readTimeout(25L, TimeUnit.SECONDS)
        .addInterceptor(deviceMetadataInterceptor)
        .addInterceptor(locationMetadataInterceptor)
        .addInterceptor(AnalyticsInfoInterceptor())
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(HMACInterceptor())
        .addInterceptor(CustomTimeoutInterceptor())
        .apply {
            // OkHttp consults the authenticator when a response is 401, and it resends the request
            // the authenticator returns. A null return ends the retry.
            if (isAuth) {
                addInterceptor(AuthInterceptor(sessionManager))
                // The non-null assertion throws a NullPointerException if a caller sets isAuth
                // without an authenticator.
                authenticator(tokenAuthenticator!!)
            }
        }
        .build()
}

/**
 * create builds a Retrofit proxy for the interface, and each Koin single above keeps exactly one
 * proxy per interface for the app's lifetime.
 */
fun authApi(retrofit: Retrofit) = retrofit.create<AuthAPI>()
fun voucherApi(retrofit: Retrofit) = retrofit.create<VoucherApi>()
fun paymentApi(retrofit: Retrofit) = retrofit.create<PaymentAPI>()
fun accountApi(retrofit: Retrofit) = retrofit.create<AccountAPI>()
fun stationApi(retrofit: Retrofit) = retrofit.create<StationAPI>()
fun busApi(retrofit: Retrofit) = retrofit.create<BusAPI>()
fun fuelApi(retrofit: Retrofit) = retrofit.create<FuelAPI>()
fun blacklistApi(retrofit: Retrofit) = retrofit.create<BlacklistAPI>()
fun variableApi(retrofit: Retrofit) = retrofit.create<VariableAPI>()
fun pubSubApi(retrofit: Retrofit) = retrofit.create<PubSubApi>()
fun receiptApi(retrofit: Retrofit) = retrofit.create<ReceiptAPI>()
fun maintenanceApi(retrofit: Retrofit) = retrofit.create<MaintenanceAPI>()
fun loyaltyApi(retrofit: Retrofit) = retrofit.create<LoyaltyAPI>()
fun circleApi(retrofit: Retrofit) = retrofit.create<CircleAPI>()
fun feedbacksApi(retrofit: Retrofit) = retrofit.create<FeedbacksAPI>()
fun otacApi(retrofit: Retrofit) = retrofit.create<OtacApi>()
fun storeApi(retrofit: Retrofit) = retrofit.create<StoreApi>()
fun membershipApi(retrofit: Retrofit) = retrofit.create<MembershipApi>()
fun fuelSubsidyApi(retrofit: Retrofit) = retrofit.create<FuelSubsidyAPI>()
fun fuelPricingApi(retrofit: Retrofit) = retrofit.create<FuelPricingAPI>()
/**
 * Unlike the others, this one function returns a verification API interface; like them, its client
 * depends only on the Retrofit instance passed in.
 */
fun verificationApi(retrofit: Retrofit) = retrofit.create<VerificationAPI>()
