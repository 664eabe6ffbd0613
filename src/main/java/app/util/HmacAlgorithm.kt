/*
 * Maps each HMAC choice to the JCA Mac algorithm name that hmacHex uses.
 */
package app.util

enum class HmacAlgorithm(val algorithm: String) {
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256"),
    SHA512("HmacSHA512"),
}
