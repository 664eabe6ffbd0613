// Part of the stand-in backend (BackendServer): wallet top-ups, vouchers and the risk checks on top-ups.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * The state and endpoints of wallet top-ups: bank top-ups with the bank's own page, voucher codes
 * that credit a wallet once, and the accounts whose top-ups the risk checks restrict. Runs inside
 * [BackendServer], under its lock.
 *
 * The bank is another party that can't be had: its page is served here as a plain form under
 * /bank/, whose buttons settle the payment and send the browser back to the top-up's return address,
 * as the bank's redirect would.
 */
class TopupBackend internal constructor(private val server: BackendServer) {

    private val vouchers = HashMap<String, Voucher>()
    private val restrictedAccounts = HashSet<String>()
    private val bankTopups = LinkedHashMap<String, BankTopup>()

    /** The most a wallet may hold; a top-up that would pass it is refused. */
    var walletLimit: BigDecimal = BigDecimal("1000.00")

    /**
     * Issues a voucher code; each rule credits its amount when the code is redeemed.
     */
    fun putVoucher(code: String, vararg rules: Pair<String, BigDecimal>) {
        synchronized(server.lock) {
            vouchers[code.trim().uppercase()] = Voucher(rules.map { (name, amount) -> VoucherRule(name, amount) })
        }
    }

    /** Restricts the top-ups of the account with this number, as the risk checks would. */
    fun restrictTopups(phone: String) {
        synchronized(server.lock) {
            val account = server.accountsByPhone[server.normalizePhone(phone)]
                ?: throw IllegalArgumentException("No account for $phone")
            restrictedAccounts.add(account.id)
        }
    }

    /** The handlers of the paths that carry an id, such as vouchers/{code}/redeem. */
    internal fun routeFor(path: String): Map<String, (Call) -> Reply>? {
        val parts = path.split('/')
        return when {
            parts.size == 3 && parts[0] == "vouchers" && parts[2] == "redeem" ->
                mapOf("POST" to { call -> redeemVoucher(call, parts[1]) })
            parts.size == 4 && parts[0] == "wallets" && parts[1] == "topup" && parts[3] == "cancel" ->
                mapOf("PUT" to { call -> cancelBankTopup(call, parts[2]) })
            parts.size == 4 && parts[0] == "wallets" && parts[1] == "topup" && parts[3] == "resend-receipt" ->
                mapOf("PUT" to { call -> server.payments.resendTopupReceipt(call, parts[2]) })
            parts.size == 3 && parts[0] == "payments" && parts[1] == "transactions" && parts[2] != "timeline" ->
                mapOf("GET" to { call -> readTransaction(call, parts[2]) })
            else -> null
        }
    }

    /** The account's restrictions; a restricted account is blocked from topping up. */
    internal fun readFraudProfile(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val restrictions = JsonArray()
        restrictions.add(JsonObject().apply {
            addProperty("type", "USER_TOPUP")
            addProperty("isBlocked", account.id in restrictedAccounts)
        })
        return Reply(200, JsonObject().apply { add("restrictions", restrictions) })
    }

    internal fun readBalance(call: Call): Reply {
        val wallet = requireWallet(call)
        return Reply(200, server.balanceJson(wallet))
    }

    internal fun readLimit(call: Call): Reply {
        requireWallet(call)
        return Reply(200, JsonObject().apply { addProperty("limit", walletLimit) })
    }

    /**
     * Starts a bank top-up of the amount in the body and hands back the bank's page and the
     * address the bank returns to. The amount must be above zero and keep the wallet within its
     * limit.
     */
    internal fun startBankTopup(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val wallet = requireWallet(call)
        refuseIfRestricted(account)
        val amount = with(server) { call.jsonBody().string("amount") }?.toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) {
            throw Refused(server.errorReply(400, "INVALID_AMOUNT", "Enter an amount to top up"))
        }
        if (wallet.balance.add(amount) > walletLimit) {
            throw Refused(server.errorReply(400, "WALLET_LIMIT_EXCEEDED", "The top-up would pass your wallet limit"))
        }
        val topup = BankTopup(UUID.randomUUID().toString(), account, amount, Date())
        bankTopups[topup.id] = topup
        server.payments.record(account, "TOPUP", "TOPUP_BANK_ACCOUNT", null, amount, "online_banking", id = topup.id) { topup.status }
        server.publishLatest(account)
        server.log("Bank top-up ${topup.id} of RM $amount started for account ${account.id}")
        val origin = server.baseUrl.removeSuffix(BackendServer.BASE_PATH)
        return Reply(200, JsonObject().apply {
            addProperty("id", topup.id)
            addProperty("paymentTransactionId", topup.id)
            addProperty("auto_topup_redirect", "$origin$BANK_PATH${topup.id}")
            add("redirect_request", JsonObject().apply { addProperty("return_url", "$origin$BANK_RETURN_PATH${topup.id}") })
        })
    }

    /** A top-up still waiting for the bank is dropped; a settled one stays as it is. */
    private fun cancelBankTopup(call: Call, id: String): Reply {
        val topup = requireOwnTopup(call, id)
        if (topup.status == STATUS_PENDING) topup.status = STATUS_CANCELLED
        server.publishLatest(topup.account)
        return Reply(200)
    }

    private fun readTransaction(call: Call, id: String): Reply = Reply(200, transactionJson(requireOwnTopup(call, id)))

    internal fun readPendingTopups(call: Call): Reply = Reply(200, pendingTopups(with(server) { call.requireSession() }.account))

    /**
     * Hands out the address of a stream of the signed-in account's pending top-ups, sent again
     * whenever one starts or ends; no other subscription is served here.
     */
    internal fun subscribe(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val body = with(server) { call.jsonBody() }
        if (with(server) { body.string("service") } != "payments" ||
            with(server) { body.string("operationId") } != "readPendingTopupTransactions"
        ) {
            throw Refused(server.errorReply(400, "UNKNOWN_SUBSCRIPTION", "Only pending top-ups can be followed here"))
        }
        val userId = with(server) { body.string("userId") }
        if (userId != null && userId != account.id) {
            throw Refused(server.errorReply(403, "FORBIDDEN", "The top-ups belong to another account"))
        }
        return server.streamReply(BackendServer.EventStream("pending-topups", account, latest = { "pending-topups" to pendingTopups(account) }))
    }

    private fun pendingTopups(account: Account): JsonObject {
        val list = JsonArray()
        bankTopups.values.filter { it.account === account && it.status == STATUS_PENDING }.forEach { list.add(transactionJson(it)) }
        return JsonObject().apply {
            addProperty("total", list.size())
            add("list", list)
        }
    }

    /**
     * Serves the bank's side under /bank/: GET pay/{id} is the bank's page, POST pay/{id} its answer
     * (result=success credits the wallet, anything else fails the payment) sent back to the return
     * address, and GET return/{id} the page the app waits for. False for any other path.
     */
    internal fun serveBankPage(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.path
        if (!path.startsWith("/bank/")) return false
        try {
            val (status, page, location) = synchronized(server.lock) { bankPage(exchange, path) }
            server.log("${exchange.requestMethod} $path -> $status")
            location?.let { exchange.responseHeaders.set("Location", it) }
            exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
            val bytes = page.toByteArray(StandardCharsets.UTF_8)
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } finally {
            exchange.close()
        }
        return true
    }

    private fun bankPage(exchange: HttpExchange, path: String): Triple<Int, String, String?> {
        val id = path.substringAfterLast('/')
        val topup = bankTopups[id] ?: return Triple(404, html("Payment not found", "<p>This payment does not exist.</p>"), null)
        val returnPath = "$BANK_RETURN_PATH$id"
        return when {
            path == "$BANK_PATH$id" && exchange.requestMethod == "GET" -> Triple(200, payForm(topup), null)
            path == "$BANK_PATH$id" && exchange.requestMethod == "POST" -> {
                val form = exchange.requestBody.use { String(it.readBytes(), StandardCharsets.UTF_8) }
                    .split('&').associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
                settle(topup, succeeded = form["result"] == "success")
                Triple(303, html("Returning", "<p>Returning to the app.</p>"), server.baseUrl.removeSuffix(BackendServer.BASE_PATH) + returnPath)
            }
            path == returnPath -> Triple(200, html("Payment ${topup.status}", "<p id=\"status\">${topup.status}</p>"), null)
            else -> Triple(404, html("Not found", "<p>No such page.</p>"), null)
        }
    }

    private fun payForm(topup: BankTopup): String = html(
        "Online banking",
        """<p>Pay RM ${topup.amount.setScale(2)} to top up your wallet.</p>
        |<form method="post" action="$BANK_PATH${topup.id}">
        |<button name="result" value="success">Pay</button>
        |<button name="result" value="failed">Cancel payment</button>
        |</form>""".trimMargin()
    )

    private fun html(title: String, body: String) =
        "<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>"

    /** A pending payment is settled once: a paid one credits the wallet and sends the new balance. */
    private fun settle(topup: BankTopup, succeeded: Boolean) {
        if (topup.status != STATUS_PENDING) return
        val wallet = topup.account.wallet
        if (succeeded && wallet != null && wallet.balance.add(topup.amount) <= walletLimit) {
            wallet.balance = wallet.balance.add(topup.amount)
            topup.status = STATUS_SUCCESS
            server.payments.recordBalance(topup.id, wallet.balance)
            server.publishBalance(topup.account)
        } else {
            topup.status = STATUS_FAILED
        }
        server.publishLatest(topup.account)
        server.log("Bank top-up ${topup.id} ${topup.status}")
    }

    private fun requireOwnTopup(call: Call, id: String): BankTopup {
        val account = with(server) { call.requireSession() }.account
        return bankTopups[id]?.takeIf { it.account === account }
            ?: throw Refused(server.errorReply(404, "TRANSACTION_NOT_FOUND", "No such transaction"))
    }

    private fun transactionJson(topup: BankTopup) = JsonObject().apply {
        addProperty("id", topup.id)
        addProperty("amount", topup.amount)
        addProperty("type", "TOPUP")
        addProperty("status", topup.status)
        addProperty("createdAt", isoDate(topup.createdAt))
        addProperty("paymentMethod", "online_banking")
        topup.account.wallet?.let { addProperty("walletBalance", it.balance) }
    }

    /**
     * Credits the sum of the voucher's rules to the wallet. A code is redeemed once; an unknown or
     * used code is refused.
     */
    private fun redeemVoucher(call: Call, code: String): Reply {
        val account = with(server) { call.requireSession() }.account
        val wallet = requireWallet(call)
        refuseIfRestricted(account)
        val voucher = vouchers[code.trim().uppercase()]
            ?: throw Refused(server.errorReply(404, "VOUCHER_NOT_FOUND", "This voucher code is not valid"))
        if (voucher.redeemedBy != null) {
            throw Refused(server.errorReply(409, "VOUCHER_REDEEMED", "This voucher code has already been used"))
        }
        voucher.redeemedBy = account.id
        val id = UUID.randomUUID().toString()
        val amount = voucher.rules.fold(BigDecimal.ZERO) { sum, rule -> sum.add(rule.amount) }
        wallet.balance = wallet.balance.add(amount)
        server.payments.record(account, "TOPUP", "REWARDS", "vouchers", amount, "vouchers", id = id, walletBalance = wallet.balance) { STATUS_SUCCESS }
        server.publishBalance(account)
        server.log("Voucher $code redeemed by account ${account.id}")
        val rules = JsonArray()
        voucher.rules.forEach { rule ->
            rules.add(JsonObject().apply {
                addProperty("name", rule.name)
                addProperty("amount", rule.amount)
            })
        }
        return Reply(200, JsonObject().apply {
            addProperty("_id", id)
            addProperty("redeemedAt", isoDate(Date()))
            add("rules", rules)
        })
    }

    private fun requireWallet(call: Call): BackendServer.Wallet =
        with(server) { call.requireSession() }.account.wallet
            ?: throw Refused(server.errorReply(404, "WALLET_NOT_FOUND", "This account has no wallet"))

    private fun refuseIfRestricted(account: Account) {
        if (account.id in restrictedAccounts) {
            throw Refused(server.errorReply(403, "TOPUP_RESTRICTED", "Top-ups are restricted on this account"))
        }
    }

    private fun isoDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private class VoucherRule(val name: String, val amount: BigDecimal)

    private class Voucher(val rules: List<VoucherRule>, var redeemedBy: String? = null)

    private class BankTopup(val id: String, val account: Account, val amount: BigDecimal, val createdAt: Date) {
        var status: String = STATUS_PENDING
    }

    private companion object {
        const val BANK_PATH = "/bank/pay/"
        const val BANK_RETURN_PATH = "/bank/return/"
        const val STATUS_PENDING = "pending"
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAILED = "failed"
        const val STATUS_CANCELLED = "cancelled"
    }
}
