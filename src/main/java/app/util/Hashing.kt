/*
 * Extension helpers that compute an HMAC or a digest over a string's UTF-8 bytes, then render the
 * result as two hex digits per byte, in lower case unless asked otherwise.
 */
package app.util

import java.security.MessageDigest

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun String.hmacHex(
    secretKey: String,
    algorithm: HmacAlgorithm = HmacAlgorithm.SHA256,
    isUpperCase: Boolean = false
): String {
    val mac = Mac.getInstance(algorithm.algorithm)
    // The key is encoded as UTF-8 too, and a fresh Mac is created on every call.
    mac.init(SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), algorithm.algorithm))
    return mac.doFinal(toByteArray(Charsets.UTF_8)).toHexString(isUpperCase)
}

fun String.digestHex(algorithm: HashAlgorithm, isUpperCase: Boolean = false): String {
    return MessageDigest.getInstance(algorithm.algorithm).digest(toByteArray(Charsets.UTF_8))
        .toHexString(isUpperCase)
}

fun ByteArray.toHexString(isUpperCase: Boolean): String {
    // For example, byte -1 formats as "ff" and byte 10 as "0a".
    val format = if (isUpperCase) "%02X" else "%02x"
    return joinToString("") { String.format(format, it) }
}
