// The identity verification (eKYC) part of the stand-in backend, which can't be had.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * Each account's identity verifications, newest last, in memory. A verification is opened for a
 * scanning session (its reference), submitted with that reference once the scans are done, and is
 * then PENDING until [review] decides it, as a reviewer would. One that is closed before any
 * submission is REJECTED with the reason it was closed for.
 */
class VerificationDesk internal constructor(private val server: BackendServer) {

    private class Verification(
        val id: String,
        val sessionReferenceId: String,
        var status: String,
        var rejectCode: String? = null,
        var referenceId: String? = null,
    )

    private class Log(val sessionId: String, val eventAt: String, val event: String)

    private val verificationsByAccountId = HashMap<String, MutableList<Verification>>()

    private val logsByAccountId = HashMap<String, MutableList<Log>>()

    /** The choices offered for each verification detail, by type, as keys with their labels. */
    val configurations: MutableMap<String, MutableMap<String, String>> = linkedMapOf(
        "industry" to linkedMapOf(
            "AGRICULTURE" to "Agriculture",
            "CONSTRUCTION" to "Construction",
            "EDUCATION" to "Education",
            "RETAIL" to "Retail and wholesale",
            "OTHERS" to "Others",
        ),
        "occupation" to linkedMapOf(
            "EMPLOYEE" to "Employee",
            "SELF_EMPLOYED" to "Self-employed",
            "STUDENT" to "Student",
            "RETIRED" to "Retired",
            "OTHERS" to "Others",
        ),
    )

    private val routes: Map<String, Map<String, (Call) -> Reply>> = mapOf(
        "verifications" to mapOf("GET" to ::readLatest, "POST" to ::open),
        "verificationLogs" to mapOf("POST" to ::addLog),
        "verificationConfigurations" to mapOf("GET" to ::readConfigurations),
    )

    internal fun route(path: String): Map<String, (Call) -> Reply>? = routes[path] ?: when {
        path.startsWith(SUBMIT_PATH) -> mapOf("PATCH" to { call: Call -> submit(call, path.removePrefix(SUBMIT_PATH)) })
        path.startsWith(CANCEL_PATH) -> mapOf("PATCH" to { call: Call -> cancel(call, path.removePrefix(CANCEL_PATH)) })
        else -> null
    }

    /** Sets the latest verification of the account with this number to [status] with [rejectCode]. */
    fun review(phone: String, status: String, rejectCode: String? = null) = synchronized(server.lock) {
        val account = server.accountsByPhone[phone.trim().removePrefix("+")]
            ?: error("No account exists for $phone")
        val latest = verificationsByAccountId[account.id]?.lastOrNull() ?: error("$phone has opened no verification")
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
            add("data", latest.toJson())
        })
    }

    /** Opens a PENDING verification for the signed-in account and hands back its scanning session. */
    private fun open(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val body = with(server) { call.jsonBody() }
        val missing = listOf("customerId", "purposeOfTransaction", "occupation", "industry")
            .filter { with(server) { body.string(it) }.isNullOrBlank() }
        if (missing.isNotEmpty()) {
            throw Refused(server.errorReply(400, "INVALID_VERIFICATION", "Missing " + missing.joinToString()))
        }
        if (with(server) { body.string("customerId") } != account.id) {
            throw Refused(server.errorReply(403, "FORBIDDEN", "The verification is for another account"))
        }
        listOf("industry", "occupation").forEach { type ->
            if (configurations[type]?.containsKey(with(server) { body.string(type) }) != true) {
                throw Refused(server.errorReply(400, "INVALID_VERIFICATION", "Unknown $type"))
            }
        }
        val latest = verificationsByAccountId[account.id]?.lastOrNull()
        if (latest != null && latest.referenceId != null && (latest.status == "PENDING" || latest.status == "APPROVED")) {
            throw Refused(server.errorReply(409, "VERIFICATION_EXISTS", "A verification is already ${latest.status.lowercase()}"))
        }
        val verification = Verification(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "PENDING")
        verificationsByAccountId.getOrPut(account.id) { ArrayList() }.add(verification)
        return Reply(200, JsonObject().apply {
            addProperty("verificationId", verification.id)
            addProperty("sdkToken", server.newToken())
            addProperty("dataCenter", DATA_CENTER)
            addProperty("referenceId", verification.sessionReferenceId)
        })
    }

    /** Submits the verification with the reference of its scanning session; it waits for review. */
    private fun submit(call: Call, id: String): Reply {
        val verification = verificationOf(call, id)
        val referenceId = with(server) { call.jsonBody().string("referenceId") }
        if (referenceId != verification.sessionReferenceId) {
            throw Refused(server.errorReply(400, "INVALID_REFERENCE", "The reference is not this verification's session"))
        }
        if (verification.referenceId != null) {
            throw Refused(server.errorReply(409, "VERIFICATION_SUBMITTED", "The verification is already submitted"))
        }
        verification.referenceId = referenceId
        verification.status = "PENDING"
        verification.rejectCode = null
        return Reply(200)
    }

    /** Closes a verification that was never submitted, for the reason the body gives. */
    private fun cancel(call: Call, id: String): Reply {
        val verification = verificationOf(call, id)
        if (verification.referenceId != null) {
            throw Refused(server.errorReply(409, "VERIFICATION_SUBMITTED", "A submitted verification cannot be cancelled"))
        }
        verification.status = "REJECTED"
        verification.rejectCode = with(server) { call.jsonBody().string("type") } ?: "CANCELLED"
        return Reply(200, verification.toJson())
    }

    private fun addLog(call: Call): Reply {
        val account = with(server) { call.requireSession() }.account
        val body = with(server) { call.jsonBody() }
        val sessionId = with(server) { body.string("eKYCSessionId") }
        val eventAt = with(server) { body.string("eventAt") }
        val event = with(server) { body.string("event") }
        if (sessionId.isNullOrBlank() || eventAt.isNullOrBlank() || event !in LOG_EVENTS) {
            throw Refused(server.errorReply(400, "INVALID_LOG", "A log needs a session, a time and a known event"))
        }
        logsByAccountId.getOrPut(account.id) { ArrayList() }.add(Log(sessionId!!, eventAt!!, event!!))
        return Reply(200)
    }

    private fun readConfigurations(call: Call): Reply {
        with(server) { call.requireSession() }
        val type = call.query["type"]
        val choices = configurations[type]
            ?: throw Refused(server.errorReply(400, "INVALID_TYPE", "No verification configuration of type $type"))
        return Reply(200, JsonArray().apply {
            choices.forEach { (key, value) ->
                add(JsonObject().apply {
                    addProperty("key", key)
                    addProperty("value", value)
                    addProperty("type", type)
                })
            }
        })
    }

    private fun verificationOf(call: Call, id: String): Verification {
        val account = with(server) { call.requireSession() }.account
        return verificationsByAccountId[account.id]?.firstOrNull { it.id == id }
            ?: throw Refused(server.errorReply(404, "NOT_FOUND", "No verification $id"))
    }

    private fun Verification.toJson() = JsonObject().apply {
        addProperty("id", id)
        addProperty("verificationStatus", status)
        addProperty("rejectCode", rejectCode)
        addProperty("referenceId", referenceId)
    }

    private companion object {
        const val SUBMIT_PATH = "verifications/"
        const val CANCEL_PATH = "cancelVerifications/"

        /** The scanning SDK's data centre for this country. */
        const val DATA_CENTER = "SG"
        val LOG_EVENTS = setOf("eKYCCreated", "eKYCSubmitted")
    }
}
