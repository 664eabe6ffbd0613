// Part of the stand-in backend (BackendServer): the account behind the PIN, e-mail verification and the wallet PIN change.
package com.dorvobex.stub.server

import com.dorvobex.stub.server.BackendServer.Account
import com.dorvobex.stub.server.BackendServer.Call
import com.dorvobex.stub.server.BackendServer.Refused
import com.dorvobex.stub.server.BackendServer.Reply
import com.dorvobex.stub.server.BackendServer.Wallet
import com.google.gson.JsonPrimitive
import java.security.MessageDigest

/**
 * The account read and changed with the wallet PIN, the verification mails sent, and the wallet
 * PIN changed with a one-time code sent to the account's number. Runs inside [BackendServer],
 * under its lock.
 */
class AccountSecurityBackend internal constructor(private val server: BackendServer) {

    private val verificationMails = HashMap<String, String>()

    /** The address the last verification mail for this number went to; null if none went. */
    fun lastVerificationMail(phone: String): String? =
        synchronized(server.lock) { verificationMails[phone.trim().removePrefix("+")] }

    /** The user opens the link of the last verification mail: the address it went to is verified. */
    fun openVerificationLink(phone: String) = synchronized(server.lock) {
        val account = server.accountFor(phone)
        if (verificationMails[account.phone] == account.email) account.emailVerified = true
    }

    internal fun readAccount(call: Call): Reply = with(server) {
        Reply(200, accountJson(requirePinToken(call)))
    }

    internal fun updateAccount(call: Call): Reply {
        requirePinToken(call)
        return server.updateAccount(call)
    }

    /** Mails a verification link to the account's e-mail address; the reply is true. */
    internal fun sendVerificationEmail(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        if (account.email.isBlank()) {
            throw Refused(errorReply(400, "EMAIL_REQUIRED", "The account has no e-mail address"))
        }
        verificationMails[account.phone] = account.email
        log("Verification mail to ${account.email}")
        Reply(200, JsonPrimitive(true))
    }

    /** The payment-side code is checked as the log-in code is, for the account's own number only. */
    internal fun verifyPaymentOtp(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val phone = call.jsonBody().string("phone")?.trim()?.removePrefix("+")
        if (phone != account.phone) {
            throw Refused(errorReply(400, "PHONE_MISMATCH", "The phone number is not the account's number"))
        }
        checkOtp(call)
    }

    /**
     * Sets a new wallet PIN; the otpToken and phoneToken must come from one unused verification of
     * the account's number.
     */
    internal fun changeWalletPin(call: Call): Reply = with(server) {
        val account = call.requireSession().account
        val body = call.jsonBody()
        val newPin = body.string("newPin")
        if (newPin == null || !Regex("\\d{6}").matches(newPin)) {
            throw Refused(errorReply(400, "INVALID_PIN_FORMAT", "The PIN must be 6 digits"))
        }
        val verified = body.string("otpToken")?.let { verifiedPhones[it] }
        val phoneToken = body.string("phoneToken").orEmpty()
        if (verified == null || verified.phone != account.phone || verified.expiresAt <= System.currentTimeMillis() ||
            !MessageDigest.isEqual(verified.phoneToken.toByteArray(), phoneToken.toByteArray())
        ) {
            throw Refused(errorReply(401, "INVALID_OTP_TOKEN", "The phone number has not been verified"))
        }
        val wallet = account.wallet
            ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "This account has no wallet PIN yet"))
        verifiedPhones.remove(verified.otpToken)
        account.wallet = Wallet(wallet.id, wallet.paymentMethodId, sha256Hex(newPin + account.id), wallet.balance)
        log("Wallet PIN changed for account ${account.id}")
        Reply(200)
    }

    /** The x-pin-token header must be the wallet PIN's token, sha256(pin + accountId). */
    internal fun requirePinToken(call: Call): Account = with(server) {
        val account = call.requireSession().account
        val wallet = account.wallet
            ?: throw Refused(errorReply(404, "WALLET_NOT_FOUND", "This account has no wallet PIN yet"))
        val token = call.header("x-pin-token").orEmpty()
        if (!MessageDigest.isEqual(wallet.pinHash.toByteArray(), token.toByteArray())) {
            throw Refused(errorReply(400, "INVALID_PIN", "The PIN is incorrect", errorCode = "0303025"))
        }
        account
    }
}
