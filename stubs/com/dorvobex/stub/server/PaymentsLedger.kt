// Part of the stand-in backend (BackendServer): the payment transactions of each account, recorded
// as the top-up, fuel and shop desks take and pay money, with their listing, timeline and e-mailed receipts.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * The payments service's transactions: each one belongs to an account, was recorded at the ledger's
 * [clock] and reads its status from the desk that recorded it. Runs inside [BackendServer], under
 * its lock.
 */
class PaymentsLedger internal constructor(private val server: BackendServer) {

    private val transactions = ArrayList<Transaction>()
    private val receiptsSent = ArrayList<Pair<String, String>>()

    /** The backend's clock for new transactions; set it to record what was paid on another day. */
    var clock: () -> Date = { Date() }

    /** While true the payments service is down and answers every call with an error. */
    var down = false

    /** The receipts mailed so far, as (transaction id, e-mail address). */
    fun receiptsSent(): List<Pair<String, String>> = synchronized(server.lock) { receiptsSent.toList() }

    /**
     * Records a transaction of [account]: its type (TOPUP, PURCHASE), subtype, reference type
     * (vouchers, fuel_order, ...), the payment method that paid it, the balance of the wallet it
     * paid into or from after it (none while a payment waits), and where its status comes from.
     */
    internal fun record(
        account: Account,
        type: String,
        subtype: String?,
        referenceType: String?,
        amount: BigDecimal,
        paymentSubmethod: String,
        id: String = UUID.randomUUID().toString(),
        orderId: String? = null,
        stationName: String? = null,
        shared: Boolean = false,
        walletBalance: BigDecimal? = null,
        status: () -> String,
    ) {
        transactions += Transaction(id, account, type, subtype, referenceType, amount, paymentSubmethod, orderId, stationName, shared, clock(), walletBalance, status)
    }

    /** Records the wallet's balance after the transaction with this id, once its payment went through. */
    internal fun recordBalance(id: String, walletBalance: BigDecimal) {
        transactions.first { it.id == id }.walletBalance = walletBalance
    }

    /**
     * The account's transactions, newest first, a page of perPage at a time; from and to (days,
     * yyyy-MM-dd) bound them, referenceType names the kinds to keep ("others" is every kind but a
     * fuel order), and isCircleTransaction keeps those a shared wallet paid.
     */
    internal fun list(call: Call): Reply {
        val account = requireService(call)
        val from = call.query["from"]?.let { day(it) }
        val to = call.query["to"]?.let { day(it).apply { add(Calendar.DATE, 1) } }
        val kinds = call.query["referenceType"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val shared = call.query["isCircleTransaction"]?.toBoolean() ?: false
        val perPage = call.query["perPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val list = JsonArray()
        transactions.asSequence()
            .filter { it.account === account && it.shared == shared }
            .filter { from == null || !it.createdAt.before(from.time) }
            .filter { to == null || it.createdAt.before(to.time) }
            .filter { kinds.isEmpty() || it.referenceType in kinds || ("others" in kinds && it.referenceType != FUEL_ORDER) }
            .sortedByDescending { it.createdAt }
            .drop((page - 1) * perPage)
            .take(perPage)
            .forEach { list.add(json(it)) }
        return Reply(200, list)
    }

    /** How a transaction, named by its id or its order's id, was paid. */
    internal fun timeline(call: Call): Reply {
        val account = requireService(call)
        val transaction = transactions.firstOrNull {
            it.account === account && (it.id == call.query["transactionId"] || (it.orderId != null && it.orderId == call.query["orderId"]))
        } ?: throw Refused(server.errorReply(404, "TRANSACTION_NOT_FOUND", "No such transaction"))
        return Reply(200, JsonArray().apply {
            add(JsonObject().apply {
                addProperty("paymentMethod", if (transaction.paymentSubmethod == "online_banking") "online_banking" else "wallet")
                addProperty("paymentSubmethod", transaction.paymentSubmethod)
                add("paymentMethodData", JsonObject().apply { addProperty("lastFourDigits", "") })
                addProperty("type", if (transaction.type == "TOPUP") "TOPUP" else "CHARGE")
                transaction.walletBalance?.let { addProperty("walletBalance", it) }
            })
        })
    }

    /** Mails a top-up's receipt to the account's verified e-mail address, which the reply names. */
    internal fun resendTopupReceipt(call: Call, id: String): Reply {
        val account = requireService(call)
        val transaction = transactions.firstOrNull { it.account === account && it.id == id && it.type == "TOPUP" }
            ?: throw Refused(server.errorReply(404, "TRANSACTION_NOT_FOUND", "No such top-up"))
        if (!account.emailVerified) {
            throw Refused(server.errorReply(400, "EMAIL_NOT_VERIFIED", "The account's e-mail address is not verified"))
        }
        receiptsSent += transaction.id to account.email
        server.log("Receipt of ${transaction.id} mailed to ${account.email}")
        return Reply(200, JsonObject().apply { addProperty("email", account.email) })
    }

    private fun requireService(call: Call): Account {
        val account = with(server) { call.requireSession() }.account
        if (down) throw Refused(server.errorReply(503, "SERVICE_UNAVAILABLE", "Payments are unavailable"))
        return account
    }

    private fun day(text: String): Calendar = Calendar.getInstance().apply {
        time = SimpleDateFormat("yyyy-MM-dd").parse(text)
    }

    private fun json(transaction: Transaction) = JsonObject().apply {
        addProperty("id", transaction.id)
        addProperty("amount", transaction.amount)
        addProperty("type", transaction.type)
        transaction.subtype?.let { addProperty("subtype", it) }
        transaction.referenceType?.let { addProperty("referenceType", it) }
        addProperty("status", transaction.status())
        addProperty("createdAt", iso(transaction.createdAt))
        addProperty("paymentMethod", transaction.paymentSubmethod)
        transaction.orderId?.let { addProperty("orderId", it) }
        transaction.stationName?.let { addProperty("stationName", it) }
        transaction.walletBalance?.let { addProperty("walletBalance", it) }
    }

    private fun iso(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private class Transaction(
        val id: String,
        val account: Account,
        val type: String,
        val subtype: String?,
        val referenceType: String?,
        val amount: BigDecimal,
        val paymentSubmethod: String,
        val orderId: String?,
        val stationName: String?,
        val shared: Boolean,
        val createdAt: Date,
        var walletBalance: BigDecimal?,
        val status: () -> String,
    )

    private companion object {
        const val FUEL_ORDER = "fuel_order"
    }
}
