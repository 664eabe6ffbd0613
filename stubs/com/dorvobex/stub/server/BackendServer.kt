// A local HTTP server that stands in for the app's REST backend, which can't be had.
package com.dorvobex.stub.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Serves the log-in, OTP, session and registration endpoints under the app's base path, with all
 * state (codes, verified phones, accounts, sessions, wallets) in memory. Listens on 127.0.0.1 only.
 *
 * Tokens are read from the `access-token` header, as the app's AuthInterceptor sends them; an
 * `Authorization: Bearer` header is taken as well. Errors carry the body the app's ErrorMapper reads:
 * {statusCode, error, code, errorCode, message}, plus `errors` {fullName[], email[]} for account
 * field checks.
 */
class BackendServer(promoCodes: Collection<String> = DEFAULT_PROMO_CODES) {

    private val random = SecureRandom()
    private val gson = Gson()
    internal val lock = Any()

    /** The fuel purchase endpoints, with the pumps' orders. */
    val fuel = FuelBackend(this)

    private val promoCodes: Set<String> = promoCodes.map { it.trim().uppercase() }.toSet()
    private val pendingOtps = HashMap<String, PendingOtp>()
    private val lastSentOtps = HashMap<String, String>()
    internal val verifiedPhones = HashMap<String, VerifiedPhone>()
    internal val accountsByPhone = HashMap<String, Account>()
    private val sessionsByAccessToken = HashMap<String, Session>()
    private val sessionsByRefreshToken = HashMap<String, Session>()
    internal val stations = LinkedHashMap<String, StationRecord>()
    private val streams = HashMap<String, EventStream>()
    private val servicesUnderMaintenance = JsonObject()
    private val variables = LinkedHashMap<String, VariableRecord>().apply {
        // The operators' settings the app reads from its first sync: the most any family wallet
        // member may spend in a month (RM); a circle's own limit may be lower.
        val key = "lite_circle_maximum_monthly_master_limit"
        put(key, VariableRecord(key, JsonParser.parseString("1000"), 1, System.currentTimeMillis()))
    }
    private val retiredVersions = HashSet<String>()

    /** Account settings, e-mail verification and wallet PIN change endpoints. */
    val accountSecurity = AccountSecurityBackend(this)

    /** Top-up, voucher and risk endpoints, with their own state. */
    val topups = TopupBackend(this)

    /** The loyalty cards, points and redemptions. */
    val loyalty = LoyaltyDesk(this)

    /** Identity verifications and their review. */
    val verifications = VerificationDesk(this)

    /** Shop payment codes and the orders the shops' tills charge. */
    val shop = ShopBackend(this)
    /** The payment transactions of top-ups and fuel orders, listed in the payment history. */
    val payments = PaymentsLedger(this)

    private val routes: Map<String, Map<String, (Call) -> Reply>> = mapOf(
        "auth/otp/send" to mapOf("POST" to ::sendOtp),
        "auth/otp/verify" to mapOf("POST" to ::verifyOtp),
        "auth/otp" to mapOf("POST" to ::createSession),
        "auth/token" to mapOf("PUT" to ::refreshSession),
        "auth/logout" to mapOf("POST" to ::deleteSession),
        "registration/create-account" to mapOf("PUT" to ::createAccount),
        "registration/promo-code" to mapOf("PUT" to ::setPromoCode),
        "accounts" to mapOf("GET" to ::getAccount, "PUT" to ::updateAccount),
        "accounts/pin/verify" to mapOf("POST" to ::verifyPin),
        "wallets" to mapOf("POST" to ::createWallet),
        "payments/payment-methods" to mapOf("GET" to ::getPaymentMethods),
        "payments/otp/send" to mapOf("POST" to ::sendPaymentOtp),
        "account/settings" to mapOf("GET" to ::getAccountSettings, "PUT" to fuel::updateAccountSettings),
        "stations/sync" to mapOf("GET" to ::syncStations),
        "maintenance/system-state" to mapOf("GET" to ::readSystemState),
        "maintenance/system-state/subscribe" to mapOf("POST" to ::subscribeToSystemState),
        "maintenance/mobile-versions/status" to mapOf("GET" to ::readAppVersionStatus),
        "variables/variables" to mapOf("GET" to ::readVariables),
        "pubsub/subscribe" to mapOf("POST" to ::subscribeToPubsub),
        "bus/subscribe" to mapOf("POST" to ::subscribeToBus),
        "accounts/with-pin-token" to mapOf("GET" to accountSecurity::readAccount, "PUT" to accountSecurity::updateAccount),
        "accounts/profile/email-verification" to mapOf("POST" to accountSecurity::sendVerificationEmail),
        "payments/otp/verify" to mapOf("POST" to accountSecurity::verifyPaymentOtp),
        "payments/wallets/change-wallet-pin-by-otp-token" to mapOf("POST" to accountSecurity::changeWalletPin),
        "blacklist/frauds" to mapOf("GET" to topups::readFraudProfile),
        "wallets/balance" to mapOf("GET" to topups::readBalance),
        "wallets/limit" to mapOf("GET" to topups::readLimit),
        "wallets/topup/bank-account" to mapOf("POST" to topups::startBankTopup),
        "payments/wallets/topup/pending-transactions" to mapOf("GET" to topups::readPendingTopups),
        "blacklist/state" to mapOf("GET" to fuel::readBlacklistState),
        "fuel/orders/options" to mapOf("GET" to fuel::readFuelOptions),
        "fuel-pricing/prices/current" to mapOf("GET" to fuel::readFuelPrices),
        "fuel/orders" to mapOf("GET" to fuel::readActiveOrders, "POST" to fuel::createOrder),
        "circles" to mapOf("GET" to fuel::readCircle),
        "payments/transactions" to mapOf("GET" to payments::list),
        "payments/transactions/timeline" to mapOf("GET" to payments::timeline),
    )

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /**
     * Binds to 127.0.0.1 on the given port; 0 picks a free one, which baseUrl then names.
     */
    fun start(port: Int = 0): BackendServer {
        check(server == null) { "The backend is already running" }
        val pool = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "backend-server").apply { isDaemon = true }
        }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = pool
        http.start()
        executor = pool
        server = http
        return this
    }

    /**
     * The address the app's Retrofit clients take as their base URL, ending with the same path
     * prefix as the app's DEFAULT_BASE_URL.
     */
    val baseUrl: String
        get() {
            val http = checkNotNull(server) { "The backend is not running" }
            return "http://127.0.0.1:${http.address.port}$BASE_PATH"
        }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        executor?.awaitTermination(5, TimeUnit.SECONDS)
        server = null
        executor = null
    }

    /**
     * The code last sent to this number (with or without a leading "+"), as the phone would have
     * received it; null if none was sent.
     */
    fun lastOtp(phone: String): String? = synchronized(lock) { lastSentOtps[normalizePhone(phone)] }

    /**
     * Opens a station (or changes one with the same id); the next station sync returns it.
     */
    fun putStation(id: String, name: String, address: String, latitude: Double, longitude: Double) {
        synchronized(lock) {
            stations[id] = StationRecord(id, name, address, latitude, longitude, System.currentTimeMillis())
        }
    }

    /**
     * Adds money to the wallet of the account with this number, as a top-up would, and sends the
     * new balance down the account's open balance streams.
     */
    fun creditWallet(phone: String, amount: BigDecimal) {
        synchronized(lock) {
            val account = accountFor(phone)
            val wallet = checkNotNull(account.wallet) { "The account has no wallet" }
            wallet.balance = wallet.balance.add(amount)
            publishBalance(account)
        }
    }

    /**
     * Puts the whole system under maintenance, or ends it, as the backend's operators do; open
     * system-state streams get the new state.
     */
    fun setEntireSystemUnderMaintenance(underMaintenance: Boolean) {
        synchronized(lock) {
            servicesUnderMaintenance.addProperty("entireSystem", underMaintenance)
            publish(TOPIC_SYSTEM_STATE, null, "system-state", systemState())
        }
    }

    /**
     * Creates or changes an app variable (its value as JSON), as the backend's operators do; the
     * next variables sync returns it and open variables streams get it at once.
     */
    fun setVariable(key: String, valueJson: String) {
        synchronized(lock) {
            val old = variables[key]
            val record = VariableRecord(key, JsonParser.parseString(valueJson), (old?.version ?: 0) + 1, System.currentTimeMillis())
            variables[key] = record
            publish(TOPIC_VARIABLES, null, if (old == null) "variable_created" else "variable_updated", variableJson(record))
        }
    }

    /**
     * How many clients follow the stream of this topic ("balance", "system-state" or
     * "variables") now; of the account with this number only, when one is given.
     */
    fun openStreams(topic: String, phone: String? = null): Int = synchronized(lock) {
        streams.values.filter { it.topic == topic && (phone == null || it.account?.phone == normalizePhone(phone)) }.sumOf { it.outputs.size }
    }

    /** Retires an app version: the version status check answers that it is no longer supported. */
    fun retireAppVersion(version: String) {
        synchronized(lock) { retiredVersions.add(version) }
    }

    // ---- HTTP plumbing ----

    private fun handle(exchange: HttpExchange) {
        if (topups.serveBankPage(exchange)) return
        if (exchange.requestURI.path.startsWith(BASE_PATH + STREAM_PATH)) {
            streamEvents(exchange)
            return
        }
        val reply = try {
            dispatch(exchange)
        } catch (refused: Refused) {
            refused.reply
        } catch (e: Exception) {
            log("Error in ${exchange.requestMethod} ${exchange.requestURI.path}: $e")
            errorReply(500, "INTERNAL_ERROR", "The server could not handle the request")
        }
        try {
            log("${exchange.requestMethod} ${exchange.requestURI.path} -> ${reply.status}")
            val bytes = reply.file ?: reply.body?.let { gson.toJson(it).toByteArray(StandardCharsets.UTF_8) }
            if (bytes == null) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.responseHeaders.set("Content-Type", if (reply.file != null) reply.fileType else "application/json; charset=utf-8")
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        } finally {
            exchange.close()
        }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val fullPath = exchange.requestURI.path
        if (!fullPath.startsWith(BASE_PATH)) {
            return errorReply(404, "NOT_FOUND", "No endpoint at $fullPath")
        }
        val path = fullPath.removePrefix(BASE_PATH).trimEnd('/')
        val byMethod = routes[path] ?: topups.routeFor(path) ?: fuel.routesFor(path) ?: loyalty.route(path) ?: verifications.route(path) ?: shop.routeFor(path)
            ?: return errorReply(404, "NOT_FOUND", "No endpoint at $fullPath")
        val handler = byMethod[exchange.requestMethod]
            ?: return errorReply(405, "METHOD_NOT_ALLOWED", "${exchange.requestMethod} is not allowed on $fullPath")
        val body = exchange.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
        val call = Call(exchange, parseQuery(exchange.requestURI.rawQuery), body)
        return synchronized(lock) { handler(call) }
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    // ---- OTP ----

    private fun sendOtp(call: Call): Reply {
        call.requireDeviceId()
        val phone = call.requirePhone()
        issueOtp(phone, isResend = call.flag("resend"), isVoice = call.flag("voice"))
        return Reply(200)
    }

    /**
     * A first send always makes a new code; a resend (or a call) repeats the code still pending,
     * and makes a new one only when none is left.
     */
    private fun issueOtp(phone: String, isResend: Boolean, isVoice: Boolean) {
        val now = System.currentTimeMillis()
        val pending = pendingOtps[phone]?.takeIf { it.expiresAt > now }
        val code = if (isResend && pending != null) pending.code else newOtpCode()
        pendingOtps[phone] = PendingOtp(code, now + OTP_TTL_MS)
        lastSentOtps[phone] = code
        if (isVoice) log("OTP call to +$phone: $code") else log("OTP for +$phone: $code")
    }

    private fun newOtpCode(): String = String.format("%06d", random.nextInt(1_000_000))

    private fun verifyOtp(call: Call): Reply {
        call.requireDeviceId()
        return checkOtp(call)
    }

    /** Checks the code sent to the body's phone and, when it is right, verifies the phone. */
    internal fun checkOtp(call: Call): Reply {
        val body = call.jsonBody()
        val phone = call.requirePhone(body)
        val otp = body.string("otp")?.trim()
        if (otp.isNullOrEmpty()) throw Refused(errorReply(400, "OTP_REQUIRED", "Enter the code we sent you"))

        val now = System.currentTimeMillis()
        val pending = pendingOtps[phone]
            ?: throw Refused(errorReply(400, "OTP_NOT_REQUESTED", "No code is waiting for this number. Request a new one"))
        if (pending.expiresAt <= now) {
            pendingOtps.remove(phone)
            throw Refused(errorReply(400, "OTP_EXPIRED", "The code has expired. Request a new one"))
        }
        if (!MessageDigest.isEqual(pending.code.toByteArray(), otp.toByteArray())) {
            pending.failedAttempts++
            if (pending.failedAttempts >= OTP_MAX_ATTEMPTS) {
                pendingOtps.remove(phone)
                throw Refused(errorReply(400, "OTP_ATTEMPTS_EXCEEDED", "Too many wrong codes. Request a new one"))
            }
            throw Refused(errorReply(400, "INVALID_OTP", "The code you entered is incorrect"))
        }
        pendingOtps.remove(phone)

        val verified = VerifiedPhone(phone, newToken(), newToken(), now + VERIFIED_TTL_MS)
        verifiedPhones[verified.otpToken] = verified
        val reply = JsonObject().apply {
            addProperty("otpToken", verified.otpToken)
            addProperty("phoneToken", verified.phoneToken)
            addProperty("accountState", accountsByPhone[phone]?.state ?: STATE_CREATE_ACCOUNT)
        }
        return Reply(200, reply)
    }

    /**
     * The phone-token and otp-token headers must come from one verification of this same number
     * that has not expired or been used.
     */
    private fun Call.requireVerifiedPhone(phone: String): VerifiedPhone {
        val otpToken = header("otp-token")
        val phoneToken = header("phone-token")
        val verified = otpToken?.let { verifiedPhones[it] }
        if (verified == null || phoneToken == null ||
            !MessageDigest.isEqual(verified.phoneToken.toByteArray(), phoneToken.toByteArray())
        ) {
            throw Refused(errorReply(401, "INVALID_OTP_TOKEN", "The phone number has not been verified"))
        }
        if (verified.expiresAt <= System.currentTimeMillis()) {
            verifiedPhones.remove(verified.otpToken)
            throw Refused(errorReply(401, "OTP_TOKEN_EXPIRED", "The verification has expired. Request a new code"))
        }
        if (verified.phone != phone) {
            throw Refused(errorReply(401, "INVALID_OTP_TOKEN", "The verification belongs to another phone number"))
        }
        return verified
    }

    // ---- Sessions ----

    private fun createSession(call: Call): Reply {
        val deviceId = call.requireDeviceId()
        val phone = call.requirePhone()
        val verified = call.requireVerifiedPhone(phone)
        val account = accountsByPhone[phone]
            ?: throw Refused(errorReply(404, "ACCOUNT_NOT_FOUND", "No account exists for this phone number"))
        verifiedPhones.remove(verified.otpToken)
        val session = openSession(account, deviceId)
        return Reply(200, sessionJson(session))
    }

    private fun refreshSession(call: Call): Reply {
        val deviceId = call.requireDeviceId()
        val refreshToken = call.header("refresh-token")
        val session = refreshToken?.let { sessionsByRefreshToken[it] }
            ?: throw Refused(errorReply(401, "INVALID_REFRESH_TOKEN", "The session is not valid"))
        if (session.refreshExpiresAt <= System.currentTimeMillis()) {
            closeSession(session)
            throw Refused(errorReply(401, "REFRESH_TOKEN_EXPIRED", "The session has expired"))
        }
        if (session.deviceId != deviceId) {
            throw Refused(errorReply(401, "INVALID_REFRESH_TOKEN", "The session belongs to another device"))
        }
        // Both tokens are replaced; the old pair stops working at once.
        closeSession(session)
        return Reply(200, sessionJson(openSession(session.account, deviceId)))
    }

    private fun deleteSession(call: Call): Reply {
        call.requireDeviceId()
        closeSession(call.requireSession())
        return Reply(200)
    }

    private fun openSession(account: Account, deviceId: String): Session {
        val now = System.currentTimeMillis()
        val session = Session(
            account, deviceId, newToken(), newToken(), now + ACCESS_TTL_MS, now + REFRESH_TTL_MS
        )
        sessionsByAccessToken[session.accessToken] = session
        sessionsByRefreshToken[session.refreshToken] = session
        return session
    }

    private fun closeSession(session: Session) {
        sessionsByAccessToken.remove(session.accessToken)
        sessionsByRefreshToken.remove(session.refreshToken)
    }

    private fun sessionJson(session: Session) = JsonObject().apply {
        addProperty("access_token", session.accessToken)
        addProperty("refresh_token", session.refreshToken)
        addProperty("distinctId", session.account.distinctId)
    }

    internal fun Call.requireSession(): Session {
        val token = header("access-token")?.takeIf { it.isNotBlank() }
            ?: header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty()) throw Refused(errorReply(401, "UNAUTHORIZED", "An access token is required"))
        val session = sessionsByAccessToken[token]
            ?: throw Refused(errorReply(401, "UNAUTHORIZED", "The access token is not valid"))
        if (session.accessExpiresAt <= System.currentTimeMillis()) {
            sessionsByAccessToken.remove(token)
            throw Refused(errorReply(401, "ACCESS_TOKEN_EXPIRED", "The access token has expired"))
        }
        return session
    }

    // ---- Registration and account ----

    private fun createAccount(call: Call): Reply {
        val deviceId = call.requireDeviceId()
        val body = call.jsonBody()
        val phone = call.requirePhone(body)
        val verified = call.requireVerifiedPhone(phone)
        if (accountsByPhone.containsKey(phone)) {
            throw Refused(errorReply(409, "ACCOUNT_EXISTS", "An account already exists for this phone number"))
        }
        val fullName = body.string("fullName")?.trim().orEmpty()
        val email = body.string("email")?.trim().orEmpty()
        val nameErrors = if (fullName.isEmpty()) listOf("Full name is required") else emptyList()
        val emailErrors = if (!EMAIL.matches(email)) listOf("Enter a valid email address") else emptyList()
        refuseFieldErrors(nameErrors, emailErrors)

        val account = Account(
            id = UUID.randomUUID().toString(),
            phone = phone,
            distinctId = call.header("x-distinct-id")?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString(),
            fullName = fullName,
            email = email,
            emailSubscription = body.get("emailSubscriptionStatus")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false,
            adjust = body.get("adjust")?.takeIf { it.isJsonObject }?.asJsonObject,
        )
        accountsByPhone[phone] = account
        verifiedPhones.remove(verified.otpToken)
        log("Account ${account.id} created for +$phone")

        val session = openSession(account, deviceId)
        val reply = sessionJson(session).apply {
            addProperty("refresh_expires_in", REFRESH_TTL_MS / 1000)
            addProperty("accountState", account.state)
        }
        return Reply(200, reply)
    }

    /**
     * An empty code means the user has none and goes on without one; any other code must be one
     * the server knows. Only an account still waiting for its promo code step may set one.
     */
    private fun setPromoCode(call: Call): Reply {
        val account = call.requireSession().account
        val promoCode = call.jsonBody().string("promoCode")?.trim()
            ?: throw Refused(errorReply(400, "PROMO_CODE_REQUIRED", "promoCode is required"))
        if (account.state != STATE_SET_PROMO_CODE) {
            throw Refused(errorReply(409, "PROMO_CODE_NOT_ALLOWED", "A promo code can no longer be set for this account"))
        }
        if (promoCode.isNotEmpty()) {
            if (promoCode.uppercase() !in promoCodes) {
                throw Refused(errorReply(400, "INVALID_PROMO_CODE", "This promo code is not valid", errorCode = "9100000"))
            }
            account.promoCode = promoCode.uppercase()
        }
        account.state = if (account.wallet != null) STATE_WALLET_LINKED else STATE_WALLET_NOT_REGISTERED
        return Reply(200, JsonObject().apply { addProperty("accountState", account.state) })
    }

    private fun getAccount(call: Call): Reply = Reply(200, accountJson(call.requireSession().account))

    /**
     * Fields left out or null keep their value. A new e-mail address is unverified again.
     */
    internal fun updateAccount(call: Call): Reply {
        val account = call.requireSession().account
        val body = call.jsonBody()
        val fullName = body.string("fullName")?.trim()
        val email = body.string("email")?.trim()
        val identityType = body.string("identityType")
        val identityNumber = body.string("identityNumber")?.trim()
        refuseFieldErrors(
            if (fullName != null && fullName.isEmpty()) listOf("Full name is required") else emptyList(),
            if (email != null && !EMAIL.matches(email)) listOf("Enter a valid email address") else emptyList()
        )
        if (identityType != null && identityType !in IDENTITY_TYPES) {
            throw Refused(errorReply(400, "INVALID_IDENTITY_TYPE", "Unknown identity type $identityType"))
        }
        if (identityNumber != null && identityNumber.isEmpty()) {
            throw Refused(errorReply(400, "INVALID_IDENTITY_NUMBER", "The identity number is empty"))
        }
        fullName?.let { account.fullName = it }
        email?.let {
            if (!it.equals(account.email, ignoreCase = true)) account.emailVerified = false
            account.email = it
        }
        identityType?.let { account.identityType = it }
        identityNumber?.let { account.identityNumber = it }
        body.string("dateOfBirth")?.let { account.dateOfBirth = it }
        return Reply(200, accountJson(account))
    }

    internal fun accountJson(account: Account) = JsonObject().apply {
        addProperty("id", account.id)
        addProperty("phone", account.phone)
        addProperty("email", account.email)
        addProperty("emailVerified", account.emailVerified)
        addProperty("fullName", account.fullName)
        addProperty("identityNumber", account.identityNumber)
        addProperty("identityType", account.identityType)
        addProperty("eKYCed", false)
        addProperty("isSetelSubsidyUser", false)
    }

    private fun refuseFieldErrors(fullNameErrors: List<String>, emailErrors: List<String>) {
        if (fullNameErrors.isEmpty() && emailErrors.isEmpty()) return
        val errors = JsonObject()
        if (fullNameErrors.isNotEmpty()) errors.add("fullName", fullNameErrors.toJsonArray())
        if (emailErrors.isNotEmpty()) errors.add("email", emailErrors.toJsonArray())
        val reply = errorReply(400, "VALIDATION_FAILED", (fullNameErrors + emailErrors).joinToString("\n"))
        reply.bodyObject?.add("errors", errors)
        throw Refused(reply)
    }

    // ---- Wallet and PIN ----

    /**
     * Creates the account's wallet with a 6-digit PIN. The PIN is kept only as
     * sha256(pin + accountId), the same digest the app sends as its x-pin-token.
     */
    private fun createWallet(call: Call): Reply {
        val account = call.requireSession().account
        val pin = call.jsonBody().string("pin")
        if (pin == null || !PIN.matches(pin)) {
            throw Refused(errorReply(400, "INVALID_PIN_FORMAT", "The PIN must be 6 digits"))
        }
        if (account.wallet != null) {
            throw Refused(errorReply(409, "WALLET_EXISTS", "This account already has a wallet"))
        }
        account.wallet = Wallet(
            id = UUID.randomUUID().toString(),
            paymentMethodId = UUID.randomUUID().toString(),
            pinHash = sha256Hex(pin + account.id),
            balance = BigDecimal("0.00"),
        )
        account.state = STATE_WALLET_LINKED
        log("Wallet ${account.wallet!!.id} created for account ${account.id}")
        return Reply(200)
    }

    private fun getPaymentMethods(call: Call): Reply {
        val account = call.requireSession().account
        val withBalance = call.flag("getBalanceInfo")
        val methods = JsonArray()
        account.wallet?.let { wallet ->
            methods.add(JsonObject().apply {
                addProperty("id", wallet.paymentMethodId)
                addProperty("isLastUsed", true)
                if (withBalance) {
                    add("balance", balanceJson(wallet))
                }
                addProperty("isBlocked", false)
                addProperty("isCirclesMethod", false)
                addProperty("type", "wallet_setel")
            })
        }
        fuel.sharedWalletMethods(account, withBalance).forEach { methods.add(it) }
        return Reply(200, methods)
    }

    /**
     * The body carries the passcode itself under "token"; it is checked against the wallet's PIN.
     */
    private fun verifyPin(call: Call): Reply {
        val account = call.requireSession().account
        val passcode = call.jsonBody().string("token").orEmpty()
        val wallet = account.wallet
            ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "This account has no wallet PIN yet"))
        if (!MessageDigest.isEqual(wallet.pinHash.toByteArray(), sha256Hex(passcode + account.id).toByteArray())) {
            throw Refused(errorReply(400, "INVALID_PIN", "The PIN is incorrect", errorCode = "0303025"))
        }
        return Reply(200)
    }

    /**
     * The payment-side OTP goes to the signed-in account's own number only; the app sends that
     * number as the account holds it.
     */
    private fun sendPaymentOtp(call: Call): Reply {
        val account = call.requireSession().account
        val phone = call.requirePhone()
        if (phone != account.phone) {
            throw Refused(errorReply(400, "PHONE_MISMATCH", "The phone number is not the account's number"))
        }
        issueOtp(phone, isResend = call.flag("resend"), isVoice = call.flag("voice"))
        return Reply(200)
    }

    // ---- Account settings ----

    private fun getAccountSettings(call: Call): Reply {
        val account = call.requireSession().account
        return Reply(200, JsonObject().apply {
            add("isSafetyAgreedV2", JsonObject().apply { addProperty("value", account.safetyAgreed) })
        })
    }

    // ---- Maintenance ----

    /**
     * The services of the Malaysian system that are under maintenance; none unless the operator
     * names one.
     */
    private fun readSystemState(call: Call): Reply = Reply(200, systemState())

    private fun systemState() = JsonObject().apply { add("malaysia", servicesUnderMaintenance.deepCopy()) }

    /** A stream of the system state, as maintenance/system-state reads it; no session needed. */
    private fun subscribeToSystemState(call: Call): Reply =
        streamReply(EventStream(TOPIC_SYSTEM_STATE, null), urlField = "subscriptionUrl")

    /** Whether the app version in the query is still supported: "inactive" once it is retired. */
    private fun readAppVersionStatus(call: Call): Reply {
        val version = call.query["version"]?.trim()
        if (version.isNullOrEmpty()) throw Refused(errorReply(400, "VERSION_REQUIRED", "The version is required"))
        val status = if (version in retiredVersions) "inactive" else "active"
        return Reply(200, JsonObject().apply { addProperty("status", status) })
    }

    // ---- App variables ----

    /**
     * The app variables by key: all of them, or those changed after lastSync (in seconds) when it
     * is given and not 0.
     */
    private fun readVariables(call: Call): Reply {
        val sinceMs = (call.query["lastSync"]?.toLongOrNull() ?: 0L) * 1000
        val reply = JsonObject()
        variables.values.filter { it.updatedAt >= sinceMs }.forEach { reply.add(it.key, variableJson(it)) }
        return Reply(200, reply)
    }

    private fun variableJson(record: VariableRecord) = JsonObject().apply {
        addProperty("key", record.key)
        add("value", record.value.deepCopy())
        addProperty("version", record.version)
    }

    /**
     * A stream of the app's variable changes; the pending top-ups' subscription is the top-ups', the
     * points earned the loyalty's.
     */
    private fun subscribeToPubsub(call: Call): Reply {
        val account = call.requireSession().account
        val body = call.jsonBody()
        if (body.string("service") == "store-orders") return shop.subscribe(call)
        if (body.string("service") == "points") return loyalty.subscribe(call)
        if (body.string("service") != "variable" || body.string("operationId") != "syncVariables") {
            return topups.subscribe(call)
        }
        return streamReply(EventStream(TOPIC_VARIABLES, account))
    }

    // ---- Stations ----

    /**
     * Returns the stations changed after lastSyncedTimestamp (all of them when it is empty or not a
     * number), with the time of this sync to send next time. Stations are public: no session needed.
     */
    private fun syncStations(call: Call): Reply {
        val since = call.query["lastSyncedTimestamp"]?.toLongOrNull() ?: 0L
        val now = System.currentTimeMillis()
        val changed = JsonArray()
        stations.values.filter { it.updatedAt > since }.forEach { changed.add(stationJson(it)) }
        return Reply(200, JsonObject().apply {
            addProperty("lastSyncedTimestamp", now.toString())
            add("stations", changed)
        })
    }

    internal fun stationJson(station: StationRecord) = JsonObject().apply {
        addProperty("id", station.id)
        addProperty("name", station.name)
        addProperty("address", station.address)
        addProperty("latitude", station.latitude)
        addProperty("longitude", station.longitude)
        addProperty("geofenceLatitude", station.latitude)
        addProperty("geofenceLongitude", station.longitude)
        add("operatingHours", JsonArray())
        addProperty("status", "active")
        addProperty("geofenceRadius", STATION_GEOFENCE_RADIUS_M)
        addProperty("isOperating24Hours", true)
        add("pumps", JsonArray())
        add("features", JsonArray())
    }

    // ---- Wallet balance stream (server-sent events) ----

    /**
     * Hands out the address of a stream of the signed-in account's wallet balance; only the
     * account's own wallet ("readWallet" on "wallets") may be followed.
     */
    private fun subscribeToBus(call: Call): Reply {
        val account = call.requireSession().account
        val body = call.jsonBody()
        if (body.string("service") != "wallets" || body.string("operationId") != "readWallet") {
            throw Refused(errorReply(400, "UNKNOWN_SUBSCRIPTION", "Only the wallet balance can be followed here"))
        }
        val userId = body.string("userId")
        if (userId != null && userId != account.id) {
            throw Refused(errorReply(403, "FORBIDDEN", "The wallet belongs to another account"))
        }
        return streamReply(EventStream(TOPIC_BALANCE, account))
    }

    /** The stream's address, under the name the subscription's answer gives it. */
    internal fun streamReply(stream: EventStream, urlField: String = "subUrl"): Reply {
        val streamId = newToken()
        streams[streamId] = stream
        val port = checkNotNull(server).address.port
        return Reply(200, JsonObject().apply {
            addProperty(urlField, "http://127.0.0.1:$port$BASE_PATH$STREAM_PATH$streamId")
        })
    }

    /**
     * Keeps the response open and writes one event now (a balance stream: the balance; a
     * system-state stream: the state) and one each time what it follows changes, until the client
     * goes away or the server stops.
     */
    private fun streamEvents(exchange: HttpExchange) {
        val streamId = exchange.requestURI.path.removePrefix(BASE_PATH + STREAM_PATH)
        val stream = synchronized(lock) { streams[streamId] }
        if (stream == null || exchange.requestMethod != "GET") {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        log("GET ${exchange.requestURI.path} -> stream")
        exchange.responseHeaders.set("Content-Type", "text/event-stream")
        exchange.responseHeaders.set("Cache-Control", "no-cache")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        try {
            synchronized(lock) { stream.outputs.add(out) }
            synchronized(lock) {
                val latest = stream.latest
                if (latest != null) latest().let { (event, data) -> writeEvent(out, event, data) }
                else when (stream.topic) {
                    TOPIC_SYSTEM_STATE -> writeEvent(out, "system-state", systemState())
                    TOPIC_BALANCE -> stream.account?.wallet?.let { writeBalance(out, it) }
                }
            }
            while (server != null) {
                Thread.sleep(STREAM_KEEPALIVE_MS)
                synchronized(lock) {
                    out.write(":\n\n".toByteArray())
                    out.flush()
                }
            }
        } catch (e: Exception) {
            // The client went away.
        } finally {
            synchronized(lock) { stream.outputs.remove(out) }
            exchange.close()
        }
    }

    internal fun publishBalance(account: Account) {
        val wallet = account.wallet ?: return
        publish(TOPIC_BALANCE, account, "balance", balanceJson(wallet))
    }

    /** Writes the event to every open stream of the topic (of this account only, when one is named). */
    internal fun publish(topic: String, account: Account?, event: String, data: JsonObject) {
        streams.values.filter { it.topic == topic && (account == null || it.account === account) }.forEach { stream ->
            stream.outputs.toList().forEach { out ->
                try {
                    writeEvent(out, event, data)
                } catch (e: Exception) {
                    stream.outputs.remove(out)
                }
            }
        }
    }

    /** Sends the latest event of each of the account's streams that has one down that stream. */
    internal fun publishLatest(account: Account) {
        streams.values.filter { it.account === account }.forEach { stream ->
            val (event, data) = stream.latest?.invoke() ?: return@forEach
            stream.outputs.toList().forEach { out ->
                try {
                    writeEvent(out, event, data)
                } catch (e: Exception) {
                    stream.outputs.remove(out)
                }
            }
        }
    }

    /**
     * The event names the wallet by its balance id, the id the app stores a personal wallet under.
     */
    private fun writeBalance(out: java.io.OutputStream, wallet: Wallet) = writeEvent(out, "balance", balanceJson(wallet))

    internal fun balanceJson(wallet: Wallet) = JsonObject().apply {
        addProperty("id", wallet.id)
        addProperty("balance", wallet.balance)
    }

    private fun writeEvent(out: java.io.OutputStream, event: String, data: JsonObject) {
        out.write("event: $event\ndata: ${gson.toJson(data)}\n\n".toByteArray(StandardCharsets.UTF_8))
        out.flush()
    }

    // ---- Helpers ----

    private fun Call.requireDeviceId(): String = header("x-device-id")?.takeIf { it.isNotBlank() }
        ?: throw Refused(errorReply(400, "DEVICE_ID_REQUIRED", "The x-device-id header is required"))

    private fun Call.requirePhone(body: JsonObject = jsonBody()): String {
        val phone = body.string("phone")?.let { normalizePhone(it) }
        if (phone == null || !PHONE.matches(phone)) {
            throw Refused(errorReply(400, "INVALID_PHONE", "Enter a valid phone number"))
        }
        return phone
    }

    internal fun Call.jsonBody(): JsonObject {
        val element: JsonElement = try {
            JsonParser.parseString(body)
        } catch (e: Exception) {
            throw Refused(errorReply(400, "INVALID_BODY", "The request body is not valid JSON"))
        }
        if (!element.isJsonObject) throw Refused(errorReply(400, "INVALID_BODY", "The request body must be a JSON object"))
        return element.asJsonObject
    }

    internal fun JsonObject.string(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun List<String>.toJsonArray() = JsonArray().also { array -> forEach { array.add(it) } }

    /** The account with this number, for the calls that stand for another party; there must be one. */
    internal fun accountFor(phone: String): Account =
        accountsByPhone[normalizePhone(phone)] ?: throw IllegalArgumentException("No account for $phone")

    internal fun normalizePhone(phone: String): String =
        phone.trim().removePrefix("+").filterNot { it == ' ' || it == '-' }

    internal fun newToken(): String {
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    internal fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    internal fun errorReply(status: Int, code: String, message: String, errorCode: String = code): Reply =
        Reply(status, JsonObject().apply {
            addProperty("statusCode", status)
            addProperty("error", REASONS[status] ?: "Error")
            addProperty("code", code)
            addProperty("errorCode", errorCode)
            addProperty("message", message)
        })

    internal fun log(line: String) {
        println(line)
        System.out.flush()
    }

    internal class Call(val exchange: HttpExchange, val query: Map<String, String>, val body: String) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun flag(name: String): Boolean = query[name].toBoolean()
    }

    internal class Reply(val status: Int, val body: JsonElement? = null, val file: ByteArray? = null, val fileType: String = "")

    private val Reply.bodyObject: JsonObject? get() = body as? JsonObject

    internal class Refused(val reply: Reply) : RuntimeException(null, null, false, false)

    private class PendingOtp(val code: String, val expiresAt: Long, var failedAttempts: Int = 0)

    internal class VerifiedPhone(val phone: String, val otpToken: String, val phoneToken: String, val expiresAt: Long)

    internal class Account(
        val id: String,
        val phone: String,
        val distinctId: String,
        var fullName: String,
        var email: String,
        val emailSubscription: Boolean,
        val adjust: JsonObject?,
        var emailVerified: Boolean = false,
        var state: String = STATE_SET_PROMO_CODE,
        var identityType: String? = null,
        var identityNumber: String? = null,
        var dateOfBirth: String? = null,
        var promoCode: String? = null,
        var wallet: Wallet? = null,
        var safetyAgreed: Boolean = false,
    )

    internal class Wallet(val id: String, val paymentMethodId: String, val pinHash: String, var balance: BigDecimal)

    internal class StationRecord(
        val id: String,
        val name: String,
        val address: String,
        val latitude: Double,
        val longitude: Double,
        val updatedAt: Long,
    )

    /**
     * An open event stream of a topic: the event [latest] reads when it is given, else an account's
     * wallet balance, the system state or the variables.
     */
    internal class EventStream(
        val topic: String,
        val account: Account?,
        val outputs: MutableList<java.io.OutputStream> = ArrayList(),
        val latest: (() -> Pair<String, JsonObject>)? = null,
    )

    private class VariableRecord(val key: String, val value: JsonElement, val version: Int, val updatedAt: Long)

    internal class Session(
        val account: Account,
        val deviceId: String,
        val accessToken: String,
        val refreshToken: String,
        val accessExpiresAt: Long,
        val refreshExpiresAt: Long,
    )

    companion object {
        /** The path of the app's DEFAULT_BASE_URL (app/di/NetworkModule.kt). */
        const val BASE_PATH = "/api/lite/v1/"
        private const val STREAM_PATH = "bus/streams/"
        private const val STREAM_KEEPALIVE_MS = 15_000L
        private const val TOPIC_BALANCE = "balance"
        private const val TOPIC_SYSTEM_STATE = "system-state"
        private const val TOPIC_VARIABLES = "variables"
        private const val STATION_GEOFENCE_RADIUS_M = 200

        val DEFAULT_PROMO_CODES = setOf("WELCOME10", "FUELUP", "LITE2026")

        private const val STATE_CREATE_ACCOUNT = "createAccount"
        private const val STATE_SET_PROMO_CODE = "setPromoCode"
        private const val STATE_WALLET_NOT_REGISTERED = "wallet-not-registered"
        private const val STATE_WALLET_LINKED = "wallet-linked"

        private const val OTP_TTL_MS = 5 * 60 * 1000L
        private const val OTP_MAX_ATTEMPTS = 5
        private const val VERIFIED_TTL_MS = 15 * 60 * 1000L
        private const val ACCESS_TTL_MS = 60 * 60 * 1000L
        private const val REFRESH_TTL_MS = 30 * 24 * 60 * 60 * 1000L

        private val PHONE = Regex("\\d{8,15}")
        private val PIN = Regex("\\d{6}")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val IDENTITY_TYPES = setOf("ic_number", "old_ic_number", "passport_number")

        private val REASONS = mapOf(
            400 to "Bad Request",
            401 to "Unauthorized",
            403 to "Forbidden",
            404 to "Not Found",
            405 to "Method Not Allowed",
            409 to "Conflict",
            500 to "Internal Server Error",
        )
    }
}

/**
 * Runs the backend by hand: the first argument is the port (8080 if none); stops on Ctrl-C.
 */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8080
    val server = BackendServer().start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println("Backend running at ${server.baseUrl}")
    Thread.currentThread().join()
}
