/*
 * Provides a PublicKey with no key content; each read of der builds a new empty array.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.crypto.PublicKey

internal class DerPemPublicKey : PublicKey {

    override val der: ByteArray
        get() = byteArrayOf()

    override val pem: String
        get() = ""
}
