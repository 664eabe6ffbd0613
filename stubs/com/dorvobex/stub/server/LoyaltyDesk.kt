// The loyalty (Mesra card and points) part of the stand-in backend, which can't be had.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Mesra cards and their points, with the state in memory: each account gets a virtual card
 * (issued, not active) the first time it asks for one; physical cards are issued at stations to a
 * holder's ID. A card with a holder activates only for an account with the same ID type and
 * number; one without takes the account's. Points are earned at a station's Mesra terminal and
 * redeemed into the wallet at the cap's ratio.
 */
class LoyaltyDesk internal constructor(private val server: BackendServer) {

    private val cardsByNumber = LinkedHashMap<String, Card>()
    private val cardsByAccountId = HashMap<String, Card>()
    private var nextCardSerial = 1L

    /** The points one redemption may take at most, and the ringgit 100 points give (served per point). */
    var pointsCap = 5_000
    var ringgitPer100Points = BigDecimal("1.00")

    private val routes: Map<String, Map<String, (Call) -> Reply>> = mapOf(
        "loyalty/cards" to mapOf("GET" to ::getCard, "PUT" to ::activateCard),
        "loyalty/cards/searchLoyaltyCards" to mapOf("GET" to ::searchCards),
        "loyalty/cards/webSwitchToPhysicalCard" to mapOf("POST" to ::linkPhysicalCard),
        "loyalty/cards/transactions" to mapOf("GET" to ::listTransactions),
        "loyalty/transactions/redemptionCap" to mapOf("GET" to ::redemptionCap),
        "loyalty/transactions/redeem" to mapOf("POST" to ::redeem),
    )

    /** The handlers of a loyalty path, including those that carry a card number or transaction id. */
    internal fun route(path: String): Map<String, (Call) -> Reply>? = routes[path] ?: when {
        path.startsWith(SWITCH_PATH) -> mapOf("POST" to { call: Call -> switchToFoundCard(call, path.removePrefix(SWITCH_PATH)) })
        path.startsWith(TRANSACTION_PATH) -> mapOf("GET" to { call: Call -> readTransaction(call, path.removePrefix(TRANSACTION_PATH)) })
        else -> null
    }

    /**
     * Issues a physical card at a station to the holder with this ID, with points already on it;
     * given to the account with [linkedPhone], it is that account's card and active. Returns its
     * number.
     */
    fun issuePhysicalCard(idType: String, idNumber: String, points: Int = 0, linkedPhone: String? = null): String = synchronized(server.lock) {
        val card = newCard(physical = true, holder = Holder(idType, idNumber)).also { it.points = points }
        linkedPhone?.let {
            takePhysicalCard(server.accountFor(it), card.number)
            card.status = STATUS_ACTIVE
        }
        card.number
    }

    /**
     * Gives the account a card registered to the holder with this ID, not yet activated, as a
     * card handed out at a station for the account would be.
     */
    fun issueCardFor(phone: String, idType: String, idNumber: String): String = synchronized(server.lock) {
        cardOf(server.accountFor(phone)).also { it.holder = Holder(idType, idNumber) }.number
    }

    /**
     * A scan of the account's card at a station's Mesra terminal for a purchase of this amount:
     * one point a ringgit, on an active card only. The account's points-earned streams get the
     * outcome (successful, or failed when refused). Returns the points earned (0 when refused).
     */
    fun scanAtTerminal(phone: String, spent: BigDecimal, merchantName: String): Int = synchronized(server.lock) {
        val account = server.accountFor(phone)
        val card = cardOf(account)
        val points = if (card.status == STATUS_ACTIVE) spent.setScale(0, RoundingMode.DOWN).toInt() else 0
        val transaction = Transaction(UUID.randomUUID().toString(), TYPE_EARN, points, card.points + points, "Points earned", merchantName)
        if (card.status == STATUS_ACTIVE) {
            card.points += points
            card.transactions.add(0, transaction)
        }
        server.publish(TOPIC_POINTS_EARNED, account, "points-earned", JsonObject().apply {
            addProperty("referenceId", transaction.id)
            addProperty("status", if (card.status == STATUS_ACTIVE) "successful" else "failed")
            addProperty("amount", spent)
            addProperty("pointsAmount", points)
            add("membership", JsonObject().apply { add("currentTier", tierJson(card.points)) })
        })
        points
    }

    /** Freezes the account's card, as the loyalty operators do; a frozen card earns and redeems nothing. */
    fun freezeCard(phone: String) = synchronized(server.lock) { cardOf(server.accountFor(phone)).status = STATUS_FROZEN }

    /** A stream of the points the account's card earns at stations' terminals ("readEarning" on "points"). */
    internal fun subscribe(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val body = with(server) { call.jsonBody() }
        val userId = with(server) { body.string("userId") }
        if (with(server) { body.string("operationId") } != "readEarning") {
            throw Refused(server.errorReply(400, "UNKNOWN_SUBSCRIPTION", "Only points earned can be followed here"))
        }
        if (userId != null && userId != account.id) {
            throw Refused(server.errorReply(403, "FORBIDDEN", "The card belongs to another account"))
        }
        return server.streamReply(BackendServer.EventStream(TOPIC_POINTS_EARNED, account))
    }

    fun pointsOf(phone: String): Int = synchronized(server.lock) { cardOf(server.accountFor(phone)).points }

    internal fun cardNumberOf(phone: String): String = synchronized(server.lock) { cardOf(server.accountFor(phone)).number }

    // ---- Card ----

    private fun getCard(call: Call): Reply = Reply(200, cardJson(cardOf(with(server) { call.requireSession() }.account)))

    /**
     * Activates the account's card: a card with a holder must have the account's ID type and
     * number, else the answer carries FieldsNotMatching and the card stays issued.
     */
    private fun activateCard(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val card = cardOf(account)
        val type = account.identityType
        val number = account.identityNumber
        if (type == null || number == null) {
            throw Refused(server.errorReply(400, "IDENTITY_REQUIRED", "Add your ID details before activating the card"))
        }
        if (card.holder != null && (card.holder!!.type != type || card.holder!!.number != number)) {
            return Reply(200, activationJson(card, FIELDS_NOT_MATCHING))
        }
        card.holder = Holder(type, number)
        card.status = STATUS_ACTIVE
        return Reply(200, activationJson(card, null))
    }

    /** The physical cards issued to this ID that no account uses yet. */
    private fun searchCards(call: Call): Reply {
        with(server) { call.requireSession() }
        val type = call.query["icType"].orEmpty()
        val number = call.query["icNumber"].orEmpty()
        val found = JsonArray()
        cardsByNumber.values
            .filter { it.physical && it.accountId == null && it.holder == Holder(type, number) }
            .forEach { found.add(JsonObject().apply { addProperty("mediaId", it.number) }) }
        return Reply(200, JsonObject().apply { add("cardsInfo", found) })
    }

    /** Makes the physical card found for the account's ID its card, in place of the virtual one. */
    private fun switchToFoundCard(call: Call, cardNumber: String): Reply {
        val account = with(server) { call.requireSession() }.account
        val card = takePhysicalCard(account, cardNumber)
        return Reply(200, activationJson(card, null))
    }

    /**
     * Links a physical card by its number and the holder's ID: an unknown number is 404, a card
     * another account uses is 400, an ID that isn't the holder's answers FieldsNotMatching.
     */
    private fun linkPhysicalCard(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val body = with(server) { call.jsonBody() }
        val cardNumber = with(server) { body.string("cardNumber") }.orEmpty().filter { it.isDigit() }
        val holder = Holder(with(server) { body.string("idType") }.orEmpty(), with(server) { body.string("idNumber") }.orEmpty())
        val card = cardsByNumber[cardNumber]?.takeIf { it.physical }
            ?: throw Refused(server.errorReply(404, "CARD_NOT_FOUND", "No Mesra card has this number"))
        if (card.accountId != null && card.accountId != account.id) {
            throw Refused(server.errorReply(400, "CARD_LINKED", "This Mesra card is linked to another account"))
        }
        if (card.holder != holder) return Reply(200, activationJson(card, FIELDS_NOT_MATCHING))
        val linked = takePhysicalCard(account, cardNumber)
        linked.status = STATUS_ACTIVE
        return Reply(200, activationJson(linked, null))
    }

    /**
     * The virtual card's points move onto the physical card, which becomes the account's under the
     * card id the account had (the app keeps one card an account, by its id).
     */
    private fun takePhysicalCard(account: Account, cardNumber: String): Card {
        val card = cardsByNumber[cardNumber]?.takeIf { it.physical }
            ?: throw Refused(server.errorReply(404, "CARD_NOT_FOUND", "No Mesra card has this number"))
        if (card.accountId != null && card.accountId != account.id) {
            throw Refused(server.errorReply(422, "CARD_LINKED", "This Mesra card is linked to another account"))
        }
        val previous = cardOf(account)
        if (previous !== card) {
            card.points += previous.points
            card.transactions.addAll(0, previous.transactions)
            previous.points = 0
            previous.accountId = null
            cardsByNumber.remove(previous.number)
            card.id = previous.id
        }
        card.accountId = account.id
        cardsByAccountId[account.id] = card
        return card
    }

    // ---- Points ----

    /** The account's card's transactions, newest first, a page of `limit` after `nextToken`. */
    private fun listTransactions(call: Call): Reply {
        val card = cardOf(with(server) { call.requireSession() }.account)
        val limit = call.query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val start = call.query["nextToken"]?.toIntOrNull() ?: 0
        val page = card.transactions.drop(start).take(limit)
        val data = JsonArray()
        page.forEach { data.add(transactionJson(card, it)) }
        return Reply(200, JsonObject().apply {
            add("data", data)
            if (start + page.size < card.transactions.size) addProperty("nextToken", (start + page.size).toString())
        })
    }

    private fun readTransaction(call: Call, id: String): Reply {
        val card = cardOf(with(server) { call.requireSession() }.account)
        val transaction = card.transactions.firstOrNull { it.id == id }
            ?: throw Refused(server.errorReply(404, "TRANSACTION_NOT_FOUND", "No such points transaction"))
        return Reply(200, transactionJson(card, transaction))
    }

    private fun redemptionCap(call: Call): Reply {
        with(server) { call.requireSession() }
        return Reply(200, JsonObject().apply {
            addProperty("pointsCap", pointsCap)
            add("pointsRatio", JsonObject().apply {
                addProperty("pointsAmount", 1)
                addProperty("redemptionAmount", ringgitPer100Points.divide(BigDecimal(100)))
            })
        })
    }

    /**
     * Takes the points off the account's active card and puts their ringgit value into the wallet
     * that the request names by its id (the app names its own wallet by its balance's id) or its
     * payment method id. Refused on a card that isn't active or without that wallet; over the cap
     * or the card's points it is unprocessable (422).
     */
    private fun redeem(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val body = with(server) { call.jsonBody() }
        val amount = body.get("amount")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        val card = cardOf(account)
        val wallet = account.wallet
        val refusal = when {
            card.status != STATUS_ACTIVE -> server.errorReply(400, "CARD_NOT_ACTIVE", "Activate your Mesra card to redeem points")
            amount <= 0 -> server.errorReply(400, "INVALID_AMOUNT", "Enter the points to redeem")
            amount > pointsCap -> server.errorReply(422, "REDEMPTION_CAP_EXCEEDED", "You can redeem up to $pointsCap points at a time")
            amount > card.points -> server.errorReply(422, "INSUFFICIENT_POINTS", "You don't have enough points")
            wallet == null || with(server) { body.string("redemptionDestinationId") } !in setOf(wallet.id, wallet.paymentMethodId) ->
                server.errorReply(400, "WALLET_NOT_FOUND", "The wallet to redeem into was not found")
            else -> null
        }
        if (refusal != null) throw Refused(refusal)
        val ringgit = ringgitPer100Points.multiply(BigDecimal(amount)).divide(BigDecimal(100), 2, RoundingMode.DOWN)
        card.points -= amount
        wallet!!.balance = wallet.balance.add(ringgit)
        card.transactions.add(0, Transaction(UUID.randomUUID().toString(), TYPE_REDEEM, amount, card.points, "Points redeemed", "Wallet"))
        server.publishBalance(account)
        return Reply(200, JsonObject().apply {
            addProperty("referenceAmount", ringgit)
            addProperty("status", "successful")
            addProperty("amount", amount)
        })
    }

    // ---- Helpers ----

    /** The account's card; a virtual one is issued the first time. */
    private fun cardOf(account: Account): Card =
        cardsByAccountId.getOrPut(account.id) { newCard(physical = false, holder = null).also { it.accountId = account.id } }

    private fun newCard(physical: Boolean, holder: Holder?): Card {
        val number = CARD_PREFIX + String.format("%012d", nextCardSerial++)
        return Card(number, physical, holder).also { cardsByNumber[number] = it }
    }

    private fun cardJson(card: Card) = JsonObject().apply {
        addProperty("id", card.id)
        addProperty("userId", card.accountId)
        addProperty("cardNumber", card.number)
        addProperty("pointBalance", card.points)
        addProperty("status", card.status)
        addProperty("issuedBy", if (card.physical) "petronas" else "setel")
        addProperty("isPhysicalCard", card.physical)
    }

    private fun activationJson(card: Card, failedReason: String?) = JsonObject().apply {
        addProperty("cardNumber", card.number)
        addProperty("status", card.status)
        addProperty("isPhysicalCard", card.physical)
        addProperty("isActive", card.status == STATUS_ACTIVE)
        failedReason?.let { addProperty("failedActivationReason", it) }
    }

    private fun transactionJson(card: Card, transaction: Transaction) = JsonObject().apply {
        addProperty("id", transaction.id)
        addProperty("title", transaction.title)
        val side = if (transaction.type == TYPE_REDEEM) "sender" else "receiver"
        addProperty("${side}CardNumber", card.number)
        addProperty("${side}Balance", transaction.balanceAfter)
        addProperty("amount", transaction.points)
        addProperty("status", "successful")
        addProperty("issuedBy", if (card.physical) "petronas" else "setel")
        addProperty("type", transaction.type)
        addProperty("merchantName", transaction.merchantName)
        addProperty("createdAt", isoDate(transaction.createdAt))
        addProperty("updatedAt", isoDate(transaction.createdAt))
        addProperty("referenceId", transaction.id)
    }

    /** The name of the membership tier that a card's points reach. */
    internal fun tierOf(points: Int): String = TIER_NAMES[TIER_POINTS.indexOfLast { points >= it }]

    private fun tierJson(points: Int) = JsonObject().apply {
        addProperty("level", TIER_POINTS.indexOfLast { points >= it } + 1)
        addProperty("name", tierOf(points))
    }

    private fun isoDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private data class Holder(val type: String, val number: String)

    private class Card(val number: String, val physical: Boolean, var holder: Holder?) {
        var id: String = UUID.randomUUID().toString()
        var accountId: String? = null
        var points = 0
        var status = STATUS_ISSUED
        val transactions = ArrayList<Transaction>()
    }

    private class Transaction(
        val id: String,
        val type: String,
        val points: Int,
        val balanceAfter: Int,
        val title: String,
        val merchantName: String,
        val createdAt: Date = Date(),
    )

    private companion object {
        const val SWITCH_PATH = "loyalty/cards/switchToPhysicalCard/"
        const val TRANSACTION_PATH = "loyalty/transactions/"
        const val CARD_PREFIX = "70833"
        const val STATUS_ISSUED = "issued"
        const val STATUS_ACTIVE = "active"
        const val STATUS_FROZEN = "frozen"
        const val TOPIC_POINTS_EARNED = "points-earned"
        const val TYPE_EARN = "earn"
        const val TYPE_REDEEM = "redeem"
        const val FIELDS_NOT_MATCHING = "FieldsNotMatching"
        val TIER_POINTS = listOf(0, 2_500, 10_000)
        val TIER_NAMES = listOf("Silver", "Gold", "Platinum")
    }
}
