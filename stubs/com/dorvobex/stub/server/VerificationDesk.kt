// The identity verification (eKYC) part of the stand-in backend, which can't be had.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonObject
import java.util.UUID

/**
 * Each account's identity verifications, newest last, in memory. A submitted verification is
 * PENDING until [review] decides it, as a reviewer would.
 */
class VerificationDesk internal constructor(private val server: BackendServer) {

    private class Verification(val id: String, val referenceId: String, var status: String, var rejectCode: String? = null)

    private val verificationsByAccountId = HashMap<String, MutableList<Verification>>()

    internal val routes: Map<String, Map<String, (Call) -> Reply>> = mapOf(
        "verifications" to mapOf("GET" to ::readLatest, "POST" to ::submit),
    )

    /** Sets the latest verification of the account with this number to [status] with [rejectCode]. */
    fun review(phone: String, status: String, rejectCode: String? = null) = synchronized(server.lock) {
        val account = server.accountsByPhone[phone.trim().removePrefix("+")]
            ?: error("No account exists for $phone")
        val latest = verificationsByAccountId[account.id]?.lastOrNull() ?: error("$phone has submitted no verification")
        latest.status = status
        latest.rejectCode = rejectCode
    }

    /** The latest verification of the signed-in account, or NOT_FOUND when it has none. */
    private fun readLatest(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val latest = verificationsByAccountId[account.id]?.lastOrNull()
            ?: return Reply(200, JsonObject().apply { addProperty("status", "NOT_FOUND") })
        return Reply(200, JsonObject().apply {
            addProperty("status", "FOUND")
            add("data", JsonObject().apply {
                addProperty("id", latest.id)
                addProperty("verificationStatus", latest.status)
                addProperty("rejectCode", latest.rejectCode)
                addProperty("referenceId", latest.referenceId)
            })
        })
    }

    /** Opens a PENDING verification for the signed-in account and hands back its session. */
    private fun submit(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val latest = verificationsByAccountId[account.id]?.lastOrNull()
        if (latest != null && (latest.status == "PENDING" || latest.status == "APPROVED")) {
            throw Refused(server.errorReply(409, "VERIFICATION_EXISTS", "A verification is already ${latest.status.lowercase()}"))
        }
        val verification = Verification(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "PENDING")
        verificationsByAccountId.getOrPut(account.id) { ArrayList() }.add(verification)
        return Reply(200, JsonObject().apply {
            addProperty("verificationId", verification.id)
            addProperty("sdkToken", UUID.randomUUID().toString())
            addProperty("dataCenter", "local")
            addProperty("referenceId", verification.referenceId)
        })
    }
}
