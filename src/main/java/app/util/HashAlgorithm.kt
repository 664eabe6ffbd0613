package app.util

/**
 * Each value holds the algorithm name passed to MessageDigest.getInstance.
 */
enum class HashAlgorithm(val algorithm: String) {
    /**
     * The string, not the entry's name, selects the digest.
     */
    SHA1("SHA-1"),
    SHA256("SHA-256"),
    SHA512("SHA-512"),
}
