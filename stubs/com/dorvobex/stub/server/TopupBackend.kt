// Part of the stand-in backend (BackendServer): wallet top-ups, vouchers and the risk checks on top-ups.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * The state and endpoints of wallet top-ups: voucher codes that credit a wallet once, and the
 * accounts whose top-ups the risk checks restrict. Runs inside [BackendServer], under its lock.
 */
class TopupBackend internal constructor(private val server: BackendServer) {

    private val vouchers = HashMap<String, Voucher>()
    private val restrictedAccounts = HashSet<String>()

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
        return Reply(200, JsonObject().apply {
            addProperty("id", wallet.id)
            addProperty("balance", wallet.balance)
        })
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
        wallet.balance = wallet.balance.add(voucher.rules.fold(BigDecimal.ZERO) { sum, rule -> sum.add(rule.amount) })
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
            addProperty("_id", UUID.randomUUID().toString())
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
}
