/*
 * Groups a backend URL with its ale key id and public key.
 */
package ixrerex.core

internal data class BackendSettings(
        val url: String,
        val aleKeyId: String,
        val alePublicKey: String
)
