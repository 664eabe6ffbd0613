// The fuel purchase part of the stand-in backend (BackendServer): pumps, fuel orders, limits and
// receipts. The pumps are devices that can't be had; each order here runs through the states a pump
// reports on its own.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Serves the fuel endpoints for [server], whose lock its handlers run under. An order holds its
 * amount from the wallet when it is placed; the pump then reserves, authorises, becomes ready (the
 * user may cancel there, which releases the hold; a pump that goes out of order before it fuels
 * fails the order, which releases it too, and a retry holds it again), fuels and completes,
 * charging the amount and earning points on the account's Mesra card, as its scan at the
 * station's terminal would ([LoyaltyDesk]). Accounts registered for fuel subsidy get a breakdown
 * of a purchase's price.
 */
class FuelBackend internal constructor(private val server: BackendServer) {

    /** How long the pump stays in each state before it reports the next one. */
    @Volatile
    var stepMillis = 300L

    /** How long a ready pump waits for the nozzle to be lifted before it starts fuelling. */
    @Volatile
    var readyMillis = 300L

    /** What an account may be charged for fuel in a day. */
    @Volatile
    var dailyChargeLimit = BigDecimal("500")

    private val pumpsByStation = HashMap<String, MutableMap<String, String>>()
    private val circles = ArrayList<Circle>()
    private val invitations = ArrayList<Invitation>()
    private val subsidyQuotas = HashMap<Account, BigDecimal>()
    private val orders = LinkedHashMap<String, FuelOrder>()
    private var invoiceCount = 0

    /**
     * Sets the pumps of a station and their status ("active" or "inactive"); a station whose pumps
     * are never set has pumps 1 to 6, all active.
     */
    fun putPumps(stationId: String, pumps: Map<String, String>) = synchronized(server.lock) {
        pumpsByStation[stationId] = LinkedHashMap(pumps)
    }

    /** Changes one pump's status, as the station would when a pump goes out of order. */
    fun setPumpStatus(stationId: String, pumpId: String, status: String) = synchronized(server.lock) {
        pumps(stationId)[pumpId] = status
    }

    /**
     * The owner shares their wallet with the member, as an accepted family-wallet invitation
     * would: the member then holds a second payment method that pays from the owner's wallet.
     */
    fun shareWallet(ownerPhone: String, memberPhone: String) = synchronized(server.lock) {
        val owner = server.accountFor(ownerPhone)
        val member = server.accountFor(memberPhone)
        join(UUID.randomUUID().toString(), owner, member)
    }

    /**
     * The owner invites a phone number to their family wallet, as the owner's own phone would;
     * returns the invitation's circle id and token, which the invitation link carries.
     */
    fun inviteToCircle(ownerPhone: String, memberPhone: String): Pair<String, String> = synchronized(server.lock) {
        val owner = server.accountFor(ownerPhone)
        val invitation = Invitation(circles.firstOrNull { it.owner === owner }?.id ?: UUID.randomUUID().toString(),
            UUID.randomUUID().toString(), owner, server.normalizePhone(memberPhone))
        invitations.add(invitation)
        invitation.circleId to invitation.token
    }

    /** The signed-in account accepts an open invitation sent to its phone and joins the circle. */
    private fun acceptInvitation(call: Call, circleId: String, token: String): Reply = with(server) {
        val account = call.requireSession().account
        val invitation = invitations.firstOrNull { it.circleId == circleId && it.token == token && it.phone == account.phone }
            ?: throw Refused(errorReply(404, "INVITATION_NOT_FOUND", "This invitation is not valid or was already used"))
        invitations.remove(invitation)
        join(circleId, invitation.owner, account)
        Reply(200)
    }

    /** The member joins the owner's circle and holds a payment method that pays from the owner's wallet. */
    private fun join(circleId: String, owner: Account, member: Account) {
        circles.add(Circle(circleId, UUID.randomUUID().toString(), owner, member))
    }

    /** Registers the account for fuel subsidy with this many litres a month at the subsidised price. */
    fun registerSubsidy(phone: String, litres: BigDecimal) = synchronized(server.lock) {
        subsidyQuotas[server.accountFor(phone)] = litres
    }

    private fun pumps(stationId: String) = pumpsByStation.getOrPut(stationId) {
        (1..6).associateTo(LinkedHashMap()) { it.toString() to "active" }
    }

    /** The routes whose paths carry an id. */
    internal fun routesFor(path: String): Map<String, (Call) -> Reply>? {
        val parts = path.split('/')
        return when {
            parts.size == 2 && parts[0] == "stations" && parts[1] != "sync" ->
                mapOf("GET" to { call -> readStation(parts[1]) })
            parts.size == 4 && path.startsWith("payments/payment-methods/") && parts[3] == "balance" ->
                mapOf("GET" to { call -> readMethodBalance(call, parts[2]) })
            parts.size == 2 && parts[0] == "orders" -> mapOf("GET" to { call -> readOrder(call, parts[1]) })
            parts.size == 4 && parts[0] == "fuel" && parts[1] == "orders" && parts[3] == "retry" ->
                mapOf("POST" to { call -> retryOrder(call, parts[2]) })
            parts.size == 4 && parts[0] == "fuel" && parts[1] == "orders" && parts[3] == "cancel" ->
                mapOf("PUT" to { call -> cancelOrder(call, parts[2]) })
            parts.size == 5 && path.startsWith("fuel/orders/receipt/") && parts[4] == "download" ->
                mapOf("GET" to { call -> downloadReceipt(call, parts[3]) })
            parts.size == 3 && parts[0] == "receipts" && parts[2] == "petrol-order" ->
                mapOf("POST" to { call -> resendReceipt(call, parts[1]) })
            parts.size == 4 && parts[0] == "circles" && parts[2] == "invitation" ->
                mapOf("POST" to { call -> acceptInvitation(call, parts[1], parts[3]) })
            path == "feedbacks/user-feedbacks" -> mapOf("POST" to ::sendFeedback)
            path == "fuel-subsidy/breakdown" -> mapOf("GET" to ::readSubsidyBreakdown)
            else -> null
        }
    }

    // ---- Account settings and wallet ----

    internal fun updateAccountSettings(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        call.jsonBody().get("isSafetyAgreedV2")?.takeIf { it.isJsonPrimitive }?.let { account.safetyAgreed = it.asBoolean }
        Reply(200, JsonObject().apply {
            add("isSafetyAgreedV2", JsonObject().apply { addProperty("value", account.safetyAgreed) })
        })
    }

    /** The family wallets shared with the account, as payment methods. */
    internal fun sharedWalletMethods(account: Account, withBalance: Boolean): List<JsonObject> =
        circles.filter { it.member === account }.mapNotNull { circle ->
            val wallet = circle.owner.wallet ?: return@mapNotNull null
            JsonObject().apply {
                addProperty("id", circle.paymentMethodId)
                addProperty("isLastUsed", false)
                if (withBalance) {
                    add("balance", server.balanceJson(wallet))
                }
                addProperty("isBlocked", false)
                addProperty("isCirclesMethod", true)
                addProperty("circleId", circle.id)
                addProperty("circleOwnerId", circle.owner.id)
                addProperty("type", "wallet_setel")
            }
        }

    /** The circle the account is a member of: its owner, the members' spending and the owner's wallet. */
    internal fun readCircle(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val circle = circles.firstOrNull { it.member === account || it.owner === account }
            ?: throw Refused(errorReply(404, "CIRCLE_NOT_FOUND", "The account is in no family wallet"))
        val wallet = circle.owner.wallet
            ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "The owner has no wallet"))
        Reply(200, JsonObject().apply {
            addProperty("id", circle.id)
            addProperty("fullName", circle.owner.fullName)
            add("members", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("userId", circle.member.id)
                    addProperty("accumulation", orders.values.filter { it.circle === circle && it.isCharged }
                        .fold(BigDecimal.ZERO) { sum, order -> sum.add(order.amount) })
                })
            })
            add("circleChargeLimit", JsonObject().apply { addProperty("monthly", CIRCLE_MONTHLY_LIMIT) })
            add("paymentMethod", JsonObject().apply {
                addProperty("id", wallet.paymentMethodId)
                addProperty("type", "wallet_setel")
                addProperty("balance", wallet.balance)
            })
        })
    }

    private fun readMethodBalance(call: Call, paymentMethodId: String): Reply = with(server) {
        val account = call.requireSession().account
        val wallet = (if (account.wallet?.paymentMethodId == paymentMethodId) account.wallet
            else circles.firstOrNull { it.member === account && it.paymentMethodId == paymentMethodId }?.owner?.wallet)
            ?: throw Refused(errorReply(404, "PAYMENT_METHOD_NOT_FOUND", "No payment method $paymentMethodId"))
        Reply(200, server.balanceJson(wallet))
    }

    // ---- Limits ----

    /**
     * The account's daily accumulation: what it was charged today against the daily limit, and the
     * largest single purchase allowed.
     */
    internal fun readBlacklistState(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val daily = JsonObject().apply {
            addProperty("chargeAccumulation", chargedToday(account))
            addProperty("numberTransactionAccumulation", orders.values.count { it.account === account && it.isCharged && it.isToday })
            addProperty("chargeLimit", dailyChargeLimit)
            addProperty("numberTransactionLimit", DAILY_TRANSACTION_LIMIT)
            addProperty("maxTransactionAmount", MAX_TRANSACTION_AMOUNT)
            addProperty("type", "DAILY")
        }
        Reply(200, JsonObject().apply {
            add("restrictions", JsonArray())
            add("accumulations", JsonArray().apply { add(daily) })
            add("accumulation", daily.deepCopy())
        })
    }

    private fun chargedToday(account: Account): BigDecimal =
        orders.values.filter { it.account === account && it.isCharged && it.isToday }
            .fold(BigDecimal.ZERO) { sum, order -> sum.add(order.amount) }

    // ---- Stations and prices ----

    private fun readStation(stationId: String): Reply = with(server) {
        val station = stations[stationId]
            ?: throw Refused(errorReply(404, "STATION_NOT_FOUND", "No station $stationId"))
        Reply(200, stationJson(station).apply {
            add("pumps", JsonArray().apply {
                pumps(stationId).forEach { (pumpId, status) ->
                    add(JsonObject().apply {
                        addProperty("pumpId", pumpId)
                        addProperty("status", status)
                    })
                }
            })
        })
    }

    internal fun readFuelOptions(call: Call): Reply = with(server) {
        call.requireSession()
        Reply(200, JsonObject().apply {
            addProperty("fullTankAmount", FULL_TANK_AMOUNT)
            addProperty("minAmount", MIN_AMOUNT)
            addProperty("maxAmount", MAX_TRANSACTION_AMOUNT)
        })
    }

    internal fun readFuelPrices(call: Call): Reply {
        val prices = JsonArray()
        PRICES.forEach { (fuelType, price) ->
            prices.add(JsonObject().apply {
                addProperty("fuelType", fuelType)
                addProperty("currentPrice", price)
            })
        }
        return Reply(200, JsonObject().apply { add("prices", prices) })
    }

    /**
     * How a purchase of the amount splits for a registered account: litres at the subsidised price
     * while its quota lasts, the rest at the market price. Fuel types with no subsidised price are
     * not eligible.
     */
    private fun readSubsidyBreakdown(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val quota = subsidyQuotas[account]
            ?: throw Refused(errorReply(404, "SUBSIDY_RECIPIENT_NOT_FOUND", "The account is not registered for fuel subsidy"))
        val type = call.query["typeOfFuel"].orEmpty()
        val marketPrice = PRICES[type] ?: throw Refused(errorReply(400, "INVALID_FUEL_TYPE", "No fuel type $type"))
        val amount = call.query["monetaryAmount"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val subsidisedPrice = SUBSIDISED_PRICES[type]
        val subsidisedLitres = subsidisedPrice?.let { amount.divide(it, 3, RoundingMode.DOWN).min(quota) } ?: BigDecimal.ZERO
        val subsidisedAmount = subsidisedPrice?.multiply(subsidisedLitres)?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
        val marketAmount = amount.subtract(subsidisedAmount)
        val marketLitres = marketAmount.divide(marketPrice, 3, RoundingMode.HALF_UP)
        Reply(200, JsonObject().apply {
            addProperty("isEligibleSubsidy", subsidisedPrice != null)
            addProperty("subsidizedPrice", subsidisedPrice)
            addProperty("marketPrice", marketPrice)
            addProperty("userPurchaseAmount", amount)
            addProperty("userPurchaseAmountInTotal", amount)
            addProperty("userPurchaseQuantityInTotal", subsidisedLitres.add(marketLitres))
            addProperty("subsidizedAmount", subsidisedAmount)
            addProperty("subsidizedQuantity", subsidisedLitres)
            addProperty("rebateAmount", subsidisedPrice?.let { marketPrice.subtract(it).multiply(subsidisedLitres).setScale(2, RoundingMode.HALF_UP) })
            addProperty("isPartialSubsidyApplied", subsidisedLitres.signum() > 0 && marketAmount.signum() > 0)
            addProperty("amountPurchaseInMarketPrice", marketAmount)
            addProperty("quantityPurchaseInMarketPrice", marketLitres)
            add("subsidyBalanceChanges", JsonObject().apply {
                addProperty("remaining", quota.subtract(subsidisedLitres))
                addProperty("total", quota)
            })
            addProperty("typeOfFuel", type)
            addProperty("eligibleTypeOfFuel", type)
        })
    }

    // ---- Orders ----

    /**
     * Places an order at an active pump. The PIN is checked as the wallet PIN, and the amount (for
     * a full tank, the full-tank amount or what the wallet holds if less) is held from the wallet.
     */
    internal fun createOrder(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val body = call.jsonBody()
        val ownWallet = account.wallet
            ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "This account has no wallet"))
        val pin = body.string("pin").orEmpty()
        if (!MessageDigest.isEqual(ownWallet.pinHash.toByteArray(), sha256Hex(pin + account.id).toByteArray())) {
            throw Refused(errorReply(400, "INVALID_PIN", "The PIN is incorrect", errorCode = "0203001"))
        }
        val stationId = body.string("stationId").orEmpty()
        val pumpId = body.string("pumpId").orEmpty()
        val station = stations[stationId]
            ?: throw Refused(errorReply(404, "STATION_NOT_FOUND", "No station $stationId"))
        if (pumps(stationId)[pumpId] != "active") {
            throw Refused(errorReply(400, "PUMP_NOT_AVAILABLE", "Pump $pumpId is not available", errorCode = "0215004"))
        }
        if (orders.values.any { it.account === account && it.isActive }) {
            throw Refused(errorReply(409, "ACTIVE_ORDER_EXISTS", "Another order is in progress"))
        }
        val circle = body.string("paymentMethodId")?.let { id -> circles.firstOrNull { it.member === account && it.paymentMethodId == id } }
        val payer = circle?.owner ?: account
        val wallet = payer.wallet ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "The wallet is gone"))
        val isFullTank = body.get("isFullTank")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        val asked = body.get("monetaryAmount")?.takeIf { it.isJsonPrimitive }?.asBigDecimal ?: BigDecimal.ZERO
        val amount = (if (isFullTank) FULL_TANK_AMOUNT.min(wallet.balance) else asked).setScale(2, RoundingMode.HALF_UP)
        if (amount < MIN_AMOUNT || amount > MAX_TRANSACTION_AMOUNT) {
            throw Refused(errorReply(400, "INVALID_AMOUNT", "The amount must be from RM $MIN_AMOUNT to RM $MAX_TRANSACTION_AMOUNT"))
        }
        if (chargedToday(account).add(amount) > dailyChargeLimit) {
            throw Refused(errorReply(400, "DAILY_LIMIT_REACHED", "The amount is above what is left of your daily limit"))
        }
        hold(payer, amount)
        val order = FuelOrder(
            id = UUID.randomUUID().toString(),
            account = account,
            circle = circle,
            stationId = stationId,
            stationName = station.name,
            pumpId = pumpId,
            fuelType = body.string("fuelType"),
            amount = amount,
            paymentProvider = body.string("paymentProvider").orEmpty(),
            createdAt = System.currentTimeMillis(),
        )
        orders[order.id] = order
        payments.record(account, "PURCHASE", null, "fuel_order", amount, "wallet_setel", orderId = order.id, stationName = station.name, shared = circle != null, walletBalance = wallet.balance) {
            when (order.finalStatus) { null -> "pending"; STATUS_FULFILLED -> "success"; else -> "cancelled" }
        }
        log("Fuel order ${order.id}: RM $amount at ${station.name} pump $pumpId")
        Reply(200, orderJson(order))
    }

    internal fun readActiveOrders(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val active = JsonArray()
        orders.values.filter { it.account === account && advance(it).isActive }.forEach { active.add(orderJson(it)) }
        Reply(200, active)
    }

    private fun readOrder(call: Call, orderId: String): Reply = Reply(200, orderJson(advance(requireOrder(call, orderId))))

    /** A failed order is placed again at the same pump from its first state. */
    private fun retryOrder(call: Call, orderId: String): Reply = with(server) {
        val order = advance(requireOrder(call, orderId))
        if (order.finalStatus != STATUS_ERROR) {
            throw Refused(errorReply(409, "ORDER_NOT_RETRYABLE", "Only a failed order can be retried"))
        }
        // The amount released when the order failed is held again.
        hold(order.circle?.owner ?: order.account, order.amount)
        order.finalStatus = null
        order.createdAt = System.currentTimeMillis()
        Reply(200, orderJson(order))
    }

    /** Only an order whose pump is ready and not yet fuelling can be cancelled; the hold is released. */
    private fun cancelOrder(call: Call, orderId: String): Reply = with(server) {
        val order = advance(requireOrder(call, orderId))
        if (order.status != "fuelFulfillmentReady") {
            throw Refused(errorReply(409, "ORDER_NOT_CANCELLABLE", "The order can no longer be cancelled"))
        }
        order.finalStatus = STATUS_CANCELED
        order.errorMessage = "Canceled by user"
        release(order)
        Reply(200)
    }

    /** Takes [amount] from [payer]'s wallet for an order, refused when the balance is not enough. */
    private fun hold(payer: Account, amount: BigDecimal) = with(server) {
        val wallet = payer.wallet ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "The wallet is gone"))
        if (wallet.balance < amount) {
            throw Refused(errorReply(400, "INSUFFICIENT_BALANCE", "The wallet balance is not enough for this amount"))
        }
        wallet.balance = wallet.balance.subtract(amount)
        publishBalance(payer)
    }

    /** Gives an order's held amount back to the wallet that paid it. */
    private fun release(order: FuelOrder) {
        val payer = order.circle?.owner ?: order.account
        payer.wallet?.let { it.balance = it.balance.add(order.amount) }
        server.publishBalance(payer)
    }

    /** The receipt of a fulfilled order as a one-page PDF. */
    private fun downloadReceipt(call: Call, orderId: String): Reply = with(server) {
        val order = advance(requireOrder(call, orderId))
        if (!order.isCharged) throw Refused(errorReply(409, "RECEIPT_NOT_READY", "The order has no receipt yet"))
        val lines = listOf(
            "Receipt ${order.invoiceNumber}",
            order.stationName,
            "Pump ${order.pumpId}",
            "Date ${iso(order.createdAt)}",
            "Total RM ${order.amount}",
            "Points earned ${order.points}",
        )
        Reply(200, file = pdf(lines), fileType = "application/pdf")
    }

    /** A PDF of one A4 page with [lines] of text, one under the other. */
    internal fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { index, line ->
            val escaped = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "BT /F1 12 Tf 56 ${780 - index * 20} Td ($escaped) Tj ET"
        }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            val offset = out.length
            out.append("${index + 1} 0 obj\n$body\nendobj\n")
            offset
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun resendReceipt(call: Call, orderId: String): Reply = with(server) {
        val order = advance(requireOrder(call, orderId))
        if (!order.isCharged) throw Refused(errorReply(409, "RECEIPT_NOT_READY", "The order has no receipt yet"))
        log("Receipt of ${order.id} sent to ${order.account.email}")
        Reply(200, JsonObject().apply { addProperty("email", order.account.email) })
    }

    private fun sendFeedback(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val body = call.jsonBody()
        val order = orders[body.string("referenceId").orEmpty()]?.takeIf { it.account === account }
            ?: throw Refused(errorReply(404, "ORDER_NOT_FOUND", "No such order"))
        order.feedback = body.string("feedback")
        order.rating = body.get("npsRating")?.takeIf { it.isJsonPrimitive }?.asInt
        Reply(200)
    }

    private fun requireOrder(call: Call, orderId: String): FuelOrder = with(server) {
        val account = call.requireSession().account
        orders[orderId]?.takeIf { it.account === account }
            ?: throw Refused(errorReply(404, "ORDER_NOT_FOUND", "No order $orderId"))
    }

    /**
     * Brings the order to the state its pump has reached by now; when it first completes, the held
     * amount is charged and the points are earned.
     */
    private fun advance(order: FuelOrder): FuelOrder {
        if (order.finalStatus != null) return order
        val elapsed = System.currentTimeMillis() - order.createdAt
        val beforeReady = STEPS.indexOf("fuelFulfillmentReady")
        val step = when {
            elapsed < beforeReady * stepMillis -> (elapsed / stepMillis).toInt()
            elapsed < beforeReady * stepMillis + readyMillis -> beforeReady
            else -> (beforeReady + 1 + (elapsed - beforeReady * stepMillis - readyMillis) / stepMillis).toInt()
        }
        if (step < STEPS.indexOf("fuelFulfillmentStarted") && pumps(order.stationId)[order.pumpId] != "active") {
            // A pump that goes out of order before fuelling starts fails the order: the hold is released.
            order.finalStatus = STATUS_ERROR
            order.errorMessage = "Pump ${order.pumpId} is not available"
            release(order)
        } else if (step >= STEPS.size) {
            order.finalStatus = STATUS_FULFILLED
            order.points = server.loyalty.scanAtTerminal(order.account.phone, order.amount, order.stationName)
            order.pointsBalance = server.loyalty.pointsOf(order.account.phone)
            order.cardNumber = server.loyalty.cardNumberOf(order.account.phone)
            order.invoiceNumber = String.format("INV%06d", ++invoiceCount)
            server.log("Fuel order ${order.id} fulfilled: RM ${order.amount} charged, ${order.points} points")
        } else {
            order.status = STEPS[step]
        }
        return order
    }

    private fun orderJson(order: FuelOrder) = JsonObject().apply {
        addProperty("orderId", order.id)
        addProperty("orderStatus", order.finalStatus ?: order.status)
        addProperty("errorMessage", order.errorMessage)
        addProperty("transactionId", order.transactionId)
        add("invoice", invoiceJson(order))
        if (order.isCharged) {
            add("loyaltyTransaction", JsonObject().apply {
                add("petronas", JsonObject().apply {
                    addProperty("isSuccess", order.points > 0)
                    addProperty("earnedPoints", order.points)
                    addProperty("balance", order.pointsBalance)
                    addProperty("cardNumber", order.cardNumber)
                })
            })
        }
        addProperty("createdAt", iso(order.createdAt))
        addProperty("pumpId", order.pumpId)
        addProperty("stationId", order.stationId)
        addProperty("paymentProvider", order.paymentProvider)
        addProperty("isSubsidisedOrder", false)
    }

    private fun invoiceJson(order: FuelOrder) = JsonObject().apply {
        addProperty("orderId", order.id)
        addProperty("invoiceNumber", order.invoiceNumber)
        addProperty("stationName", order.stationName)
        addProperty("grandTotal", order.amount)
        addProperty("transactionCreatedAt", iso(order.createdAt))
        val price = PRICES[order.fuelType ?: "PRIMAX_95"] ?: PRICES.getValue("PRIMAX_95")
        add("fuel", JsonObject().apply {
            addProperty("fuelGrade", FUEL_GRADES[order.fuelType ?: "PRIMAX_95"] ?: "PRIMAX 95")
            addProperty("pumpId", order.pumpId)
            add("order", JsonObject().apply {
                addProperty("completedAmount", order.amount)
                addProperty("completedVolume", order.amount.divide(price, 3, RoundingMode.HALF_UP))
                addProperty("pricePerUnit", price)
            })
        })
    }

    private fun iso(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    private inner class FuelOrder(
        val id: String,
        val account: Account,
        val circle: Circle?,
        val stationId: String,
        val stationName: String,
        val pumpId: String,
        val fuelType: String?,
        val amount: BigDecimal,
        val paymentProvider: String,
        var createdAt: Long,
    ) {
        val transactionId = UUID.randomUUID().toString()
        var status = STEPS.first()
        var finalStatus: String? = null
        var errorMessage = ""
        var points = 0
        /** The card's points and number after this order's points were earned. */
        var pointsBalance = 0
        var cardNumber = ""
        var invoiceNumber = ""
        var feedback: String? = null
        var rating: Int? = null

        val isActive get() = finalStatus == null
        val isCharged get() = finalStatus == STATUS_FULFILLED
        val isToday get() = System.currentTimeMillis() - createdAt < 24 * 60 * 60 * 1000L
    }

    /** A family wallet: the owner's wallet, which the member pays from through its own payment method. */
    private class Circle(val id: String, val paymentMethodId: String, val owner: Account, val member: Account)

    /** An open invitation to the owner's circle, sent to a phone number; accepting it uses it up. */
    private class Invitation(val circleId: String, val token: String, val owner: Account, val phone: String)

    private companion object {
        /** The states a pump reports, in order, until the order is fulfilled. */
        val STEPS = listOf(
            "created", "fuelReservePumpStarted", "fuelReservePumpSuccess", "fuelHoldAmountSuccess",
            "fuelFulfillmentReady", "fuelFulfillmentStarted", "fuelFulfillmentSuccess",
        )
        const val STATUS_FULFILLED = "fulfilled"
        const val STATUS_CANCELED = "canceled"
        const val STATUS_ERROR = "error"

        val MIN_AMOUNT = BigDecimal("5")
        val MAX_TRANSACTION_AMOUNT = BigDecimal("200")
        val FULL_TANK_AMOUNT = BigDecimal("150")
        val DAILY_TRANSACTION_LIMIT = BigDecimal("10")
        val CIRCLE_MONTHLY_LIMIT = BigDecimal("300")

        val PRICES = linkedMapOf(
            "PRIMAX_95" to BigDecimal("2.05"),
            "PRIMAX_97" to BigDecimal("3.47"),
            "DIESEL" to BigDecimal("2.15"),
            "EURO5" to BigDecimal("2.35"),
        )
        /** The fuel types sold at a subsidised price to registered accounts, and that price. */
        val SUBSIDISED_PRICES = mapOf("PRIMAX_95" to BigDecimal("1.99"), "DIESEL" to BigDecimal("1.88"))
        val FUEL_GRADES = mapOf("PRIMAX_95" to "PRIMAX 95", "PRIMAX_97" to "PRIMAX 97", "DIESEL" to "DIESEL", "EURO5" to "EURO5")
    }
}
