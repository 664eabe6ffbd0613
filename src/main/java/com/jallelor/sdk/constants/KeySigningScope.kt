/*
 * Implements Signer by delegating to the KeyStoreManager obtained at construction. The protection
 * level and public key are read once, when the object is built, and each sign call goes to the key
 * store.
 */
package com.jallelor.sdk.constants

import android.content.Context

import com.jallelor.sdk.crypto.CryptoException
import com.jallelor.sdk.crypto.KeyStoreManager
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.crypto.PublicKey
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.model.Signer
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CoroutineUtils

import kotlinx.coroutines.c1_2
import kotlinx.coroutines.i0_2

class KeySigningScope(private val context: Context, scope: i0_2 = c1_2.a()) : BaseCoroutineScope(scope), Signer {

    /**
     * If the manager can't be obtained, the CryptoException is logged and rethrown, so
     * construction fails.
     */
    private val keyStore: KeyStoreManager = try {
        KeyStoreManager.getInstance(context)
    } catch (e: CryptoException) {
        e.printStackTrace()
        IPLog.e(CoroutineUtils.logState(this), "Key Store Manager unavailable: ${e.localizedMessage}")
        throw e
    }

    // Falls back to UNSUPPORTED when the key store reports no protection level
    override val protection: KeyType = KeyStoreManager.getProtection(keyStore) ?: KeyType.UNSUPPORTED

    /**
     * Initializers run in declaration order, so keyStore is already set here.
     */
    override val publicKey: PublicKey = keyStore.getPublicKey()

    override fun sign(data: ByteArray): ByteArray = keyStore.sign(data)

}
