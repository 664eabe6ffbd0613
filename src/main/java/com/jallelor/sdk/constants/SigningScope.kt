package com.jallelor.sdk.constants

import android.content.Context

import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.crypto.PublicKey
import com.jallelor.sdk.model.Signer
import com.jallelor.sdk.utils.BaseCoroutineScope

import kotlinx.coroutines.c1_2
import kotlinx.coroutines.i0_2

// Signer for an unsupported key type: it exposes an empty public key and returns empty signatures.
internal class SigningScope private constructor(context: Context, scope: i0_2 = c1_2.a()) : BaseCoroutineScope(scope), Signer {

    var context: Context

    init {
        this.context = context
    }

    /**
     * Reporting UNSUPPORTED lets callers tell this signer apart from one holding a real key.
     */
    override val keyType: KeyType = KeyType.UNSUPPORTED

    override val publicKey: PublicKey = DerPemPublicKey()

    /**
     * Every input, including empty data, yields a new zero-length array, so nothing here can be
     * verified.
     */
    override fun sign(data: ByteArray): ByteArray = byteArrayOf()
}
