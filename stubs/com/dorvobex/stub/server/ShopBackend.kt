// The shop payment part of the stand-in backend (BackendServer): one-time payment codes, the
// shops' orders, their stream and receipts. A station shop's till is a device that can't be had: the
// operator call chargeCode charges a live code as a till would.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Serves the shop payment endpoints for [server], whose lock its handlers run under. A code is
 * issued after the wallet PIN and lives [codeTimeoutSeconds]; an account holds one live code, so
 * a new one retires the old. A till's charge takes the amount from the wallet of the code's
 * account and sends the order down the code's stream.
 */
class ShopBackend internal constructor(private val server: BackendServer) {

    /** Whether payments by wallet are under maintenance, as the operators set it. */
    @Volatile
    var paymentsUnderMaintenance = false

    /** How long a code lives, in seconds (the app renews it 10 seconds before). */
    @Volatile
    var codeTimeoutSeconds = 60

    private val random = SecureRandom()
    private val codes = HashMap<String, Code>()
    private val orders = LinkedHashMap<String, JsonObject>()
    private val shopsUnderMaintenance = HashSet<String>()
    private val itemsNotPayable = HashSet<String>()
    private var invoiceCount = 0

    /** Puts a station's shop payments under maintenance, or ends it, as the operators do. */
    fun setShopUnderMaintenance(stationId: String, underMaintenance: Boolean) = synchronized(server.lock) {
        if (underMaintenance) shopsUnderMaintenance.add(stationId) else shopsUnderMaintenance.remove(stationId)
    }

    /** Items the wallet may not pay for (a till's charge that holds one fails). */
    fun refuseItem(name: String) = synchronized(server.lock) { itemsNotPayable.add(name) }

    /** The code last issued to the account with this number that is still live, or null. */
    fun liveCode(phone: String): String? = synchronized(server.lock) {
        val account = server.accountsByPhone[server.normalizePhone(phone)] ?: return null
        codes.values.firstOrNull { it.account === account && it.isLive() }?.code
    }

    /**
     * The till at [stationId] charges [code] for [items] (name to price, one of each): the order
     * goes down the code's stream and is returned. An unknown or expired code is refused with an
     * IllegalArgumentException, as the till would show it.
     */
    fun chargeCode(stationId: String, code: String, items: Map<String, BigDecimal>): JsonObject = synchronized(server.lock) {
        val live = codes[code]?.takeIf { it.isLive() } ?: throw IllegalArgumentException("The code $code is not valid")
        val station = server.stations[stationId] ?: throw IllegalArgumentException("No station $stationId")
        val account = live.account
        val total = items.values.fold(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP)
        val order = if (stationId in shopsUnderMaintenance) {
            // The shop is closed to app payments: no order is made.
            JsonObject().apply {
                addProperty("success", false)
                add("error", JsonObject().apply { addProperty("code", "STATION_STORE_STATUS_NOT_ACTIVE") })
            }
        } else {
            val wallet = account.wallet ?: throw IllegalStateException("The account has no wallet")
            val (state, status) = when {
                items.keys.any { it in itemsNotPayable } -> "CSTORE_ORDER_HAS_BLACKLIST_ITEMS" to "error"
                wallet.balance < total -> "CSTORE_ORDER_INSUFFICIENT_BALANCE_ERROR" to "errorCharge"
                else -> "CSTORE_ORDER_CHARGE_SUCCESS" to "successfulCharge"
            }
            val charged = state == "CSTORE_ORDER_CHARGE_SUCCESS"
            if (charged) {
                wallet.balance = wallet.balance.subtract(total)
                server.publishBalance(account)
                codes.remove(code)
            }
            orderJson(account, station.id, station.name, total, items, state, status, charged, wallet.balance).also {
                val orderId = it.get("orderId").asString
                orders[orderId] = it
                if (charged) server.payments.record(account, "PURCHASE", null, "store_order", total, "wallet_setel", orderId = orderId, stationName = station.name, walletBalance = wallet.balance) { "success" }
            }
        }
        server.publish(topic(code), account, "store-order", order)
        order
    }

    /** The routes of the shop payment endpoints, by path. */
    internal fun routeFor(path: String): Map<String, (Call) -> Reply>? {
        val parts = path.split('/')
        return when {
            path == "otac/otacs" -> mapOf("POST" to ::issueCode)
            parts.size == 4 && path.startsWith("otac/otacs/user/") -> mapOf("PUT" to { call -> changeCodeMethod(call, parts[3]) })
            path == "wallets/users/payment/details" -> mapOf("GET" to ::readPaymentDetails)
            parts.size == 2 && parts[0] == "store-orders" -> mapOf("GET" to { call -> readOrder(call, parts[1]) })
            path == "membership/user/tier" -> mapOf("GET" to ::readTier)
            path == "receipts/pdf" -> mapOf("GET" to ::downloadReceipt)
            parts.size == 3 && parts[0] == "receipts" && parts[2] == "store-order" -> mapOf("POST" to { call -> resendReceipt(call, parts[1]) })
            else -> null
        }
    }

    /** A new code for the body's payment method, after the wallet PIN (the x-pin-token header). */
    private fun issueCode(call: Call): Reply {
        val account = server.accountSecurity.requirePinToken(call)
        val method = paymentMethod(call)
        codes.values.removeIf { it.account === account }
        var code: String
        do {
            code = String.format("%016d", Math.floorMod(random.nextLong(), 10_000_000_000_000_000L))
        } while (codes.containsKey(code))
        val issued = Code(code, account, method, System.currentTimeMillis() + codeTimeoutSeconds * 1000L)
        codes[code] = issued
        return Reply(200, codeJson(issued))
    }

    /** Moves a live code of the account to the body's payment method. */
    private fun changeCodeMethod(call: Call, code: String): Reply = with(server) {
        val account = call.requireSession().account
        val live = codes[code]?.takeIf { it.account === account && it.isLive() }
            ?: throw Refused(errorReply(404, "OTAC_NOT_FOUND", "The code has expired"))
        live.paymentMethod = paymentMethod(call)
        Reply(200, codeJson(live))
    }

    private fun paymentMethod(call: Call): String = with(server) {
        call.jsonBody().string("paymentProvider")
            ?: throw Refused(errorReply(400, "PAYMENT_PROVIDER_REQUIRED", "The payment method is required"))
    }

    private fun codeJson(code: Code) = JsonObject().apply {
        addProperty("otac", code.code)
        addProperty("timeout", ((code.expiresAt - System.currentTimeMillis()) / 1000).coerceAtLeast(0))
    }

    /** Whether payments by wallet are under maintenance. */
    private fun readPaymentDetails(call: Call): Reply = with(server) {
        call.requireSession()
        Reply(200, JsonObject().apply { addProperty("paymentMaintenanceModeEnable", paymentsUnderMaintenance) })
    }

    private fun readOrder(call: Call, orderId: String): Reply = with(server) {
        Reply(200, requireOrder(call.requireSession().account, orderId))
    }

    private fun requireOrder(account: Account, orderId: String): JsonObject =
        orders[orderId]?.takeIf { it.get("userId").asString == account.id }
            ?: throw Refused(server.errorReply(404, "ORDER_NOT_FOUND", "No order $orderId"))

    /**
     * A charged order's receipt as a one-page PDF, for the account it belongs to; the token is the
     * SHA-256 (hex) of "userId-referenceId-type", and the type is StoreOrder.
     */
    private fun downloadReceipt(call: Call): Reply = with(server) {
        val (userId, orderId, type) = listOf("userId", "referenceId", "type").map { call.query[it].orEmpty() }
        if (type != "StoreOrder" || call.query["token"] != sha256Hex("$userId-$orderId-$type")) {
            throw Refused(errorReply(403, "INVALID_TOKEN", "The receipt link is not valid"))
        }
        val order = requireOrder(call.requireSession().account, orderId).takeIf { it.get("success").asBoolean && it.get("userId").asString == userId }
            ?: throw Refused(errorReply(409, "RECEIPT_NOT_READY", "The order has no receipt"))
        val items = order.getAsJsonArray("items").map { it.asJsonObject.let { item -> "${item.string("name")} RM ${item.string("amount")}" } }
        val lines = listOf("Receipt ${order.string("posTransactionId")}", order.string("stationName").orEmpty(), "Date ${order.string("txDate")}") +
            items + "Total RM ${order.string("totalAmount")}"
        Reply(200, file = fuel.pdf(lines), fileType = "application/pdf")
    }

    /** Mails a charged order's receipt to the account's e-mail address, which the reply names. */
    private fun resendReceipt(call: Call, orderId: String): Reply = with(server) {
        val account = call.requireSession().account
        val order = requireOrder(account, orderId).takeIf { it.get("success").asBoolean }
            ?: throw Refused(errorReply(409, "RECEIPT_NOT_READY", "The order has no receipt"))
        log("Receipt of ${order.string("orderId")} sent to ${account.email}")
        Reply(200, JsonObject().apply { addProperty("email", account.email) })
    }

    /** The membership tier by the points on the account's card. */
    private fun readTier(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val title = server.loyalty.tierOf(server.loyalty.pointsOf(account.phone))
        Reply(200, JsonObject().apply { addProperty("title", title) })
    }

    /** A stream of the orders the tills make with one of the account's codes (params.id). */
    internal fun subscribe(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val code = call.jsonBody().getAsJsonObject("params")?.string("id")
            ?: throw Refused(errorReply(400, "OTAC_REQUIRED", "The code to follow is required"))
        val owner = codes[code]?.account
        if (owner != null && owner !== account) {
            throw Refused(errorReply(403, "FORBIDDEN", "The code belongs to another account"))
        }
        streamReply(BackendServer.EventStream(topic(code), account))
    }

    private fun topic(code: String) = "store-order/$code"

    private fun orderJson(
        account: Account,
        stationId: String,
        stationName: String,
        total: BigDecimal,
        items: Map<String, BigDecimal>,
        state: String,
        status: String,
        charged: Boolean,
        balance: BigDecimal,
    ) = JsonObject().apply {
        val now = isoDate(Date())
        addProperty("success", charged)
        addProperty("orderId", UUID.randomUUID().toString())
        addProperty("userId", account.id)
        addProperty("retailerId", stationId)
        addProperty("stationName", stationName)
        addProperty("txDate", now)
        addProperty("posTransactionId", String.format("POS%09d", ++invoiceCount))
        addProperty("totalAmount", total)
        add("items", JsonArray().apply {
            items.forEach { (name, price) ->
                add(JsonObject().apply {
                    addProperty("name", name)
                    addProperty("unitPrice", price)
                    addProperty("quantity", 1)
                    addProperty("amount", price)
                })
            }
        })
        addProperty("storeOrderState", state)
        addProperty("storeOrderStatus", status)
        addProperty("paymentProvider", "wallet")
        addProperty("createdAt", now)
        if (charged) {
            addProperty("chargeTransactionAmount", total)
            addProperty("walletBalance", balance)
            val points = server.loyalty.scanAtTerminal(account.phone, total, stationName)
            if (points > 0) {
                add("loyalty", JsonObject().apply {
                    add("petronas", JsonObject().apply {
                        addProperty("isSuccess", true)
                        addProperty("earnedPoints", points)
                        addProperty("balance", server.loyalty.pointsOf(account.phone))
                        addProperty("cardNumber", server.loyalty.cardNumberOf(account.phone))
                    })
                })
            }
        }
    }

    private fun isoDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private class Code(val code: String, val account: Account, var paymentMethod: String, val expiresAt: Long) {
        fun isLive() = System.currentTimeMillis() < expiresAt
    }
}
