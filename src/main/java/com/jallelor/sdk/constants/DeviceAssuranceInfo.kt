/*
 * Implements AssuranceProvider by wrapping a token, session info, request settings, a state flow
 * of enabled feature ids, a signer and a credential. The public key DER and a signature over the
 * token are taken once at construction. The encoded getters Base64 them on every read, returning
 * null when the signer's key type is UNSUPPORTED or encoding throws CryptoException. Assurance
 * types and flags are rebuilt on each read from the state flow's current value, so they follow
 * changes to the enabled features.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.attempt.ConfigUtils
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.core.Credential
import com.jallelor.sdk.crypto.CryptoException
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.model.Signer
import com.jallelor.sdk.requests.SessionRequest
import com.jallelor.sdk.utils.Base64Encoder
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.flow.StateFlow

class DeviceAssuranceInfo(
    private val tokenValue: String,
    private val sessionInfoValue: ColorScheme,
    private val settingsValue: SessionRequest,
    private val stateValue: StateFlow<SensorTypes>,
    private val signerValue: Signer,
    private val credentialValue: Credential
) : AssuranceProvider {
    private val publicKeyDer = signerValue.publicKey.der
    /**
     * Signs the token's UTF-8 bytes once here, so a signing error is thrown from the constructor
     * and every later read reuses this signature.
     */
    private val signature = signerValue.sign(tokenValue.toByteArray())

    override val token: String
        get() {
            return tokenValue
        }

    override val sessionInfo: ColorScheme
        get() {
            return sessionInfoValue
        }

    // Liveness is reported alongside genuine presence when feature 1 or 10 is enabled.
    override val assuranceTypes: Array<AssuranceType>
        get() {
            val features = stateValue.value.featureIds()
            // For example, features {4} give only genuine presence, while {10} give both types.
            if (!features.contains(1) && !features.contains(10)) {
                return arrayOf(AssuranceType.GENUINE_PRESENCE_ASSURANCE)
            }
            return arrayOf(AssuranceType.GENUINE_PRESENCE_ASSURANCE, AssuranceType.LIVENESS)
        }

    // One flag per feature id 1, 10, 4, 9 and 11: 1 when enabled, else 0.
    override val assuranceFlags: IntArray
        get() {
            // For example, enabled features {1, 9} give [1, 0, 0, 1, 0].
            val intArray = IntArray(5)
            intArray[0] = if (stateValue.value.featureIds().contains(1)) 1 else 0
            intArray[1] = if (stateValue.value.featureIds().contains(10)) 1 else 0
            intArray[2] = if (stateValue.value.featureIds().contains(4)) 1 else 0
            intArray[3] = if (stateValue.value.featureIds().contains(9)) 1 else 0
            intArray[4] = if (stateValue.value.featureIds().contains(11)) 1 else 0
            return intArray
        }

    override val encodedPublicKey: String?
        get() {
            // The key was still read at construction; this check only withholds it from callers.
            if (signerValue.keyType() == KeyType.UNSUPPORTED) {
                return null
            }
            return try {
                Base64Encoder.encode(publicKeyDer)
            } catch (e: CryptoException) {
                e.printStackTrace()
                IPLog.error(CoroutineUtils.logTag(this), "Failed to add device assurance info:" + e.message)
                null
            }
        }

    override val encodedSignature: String?
        get() {
            if (signerValue.keyType() == KeyType.UNSUPPORTED) {
                return null
            }
            return try {
                Base64Encoder.encode(signature)
            } catch (e: CryptoException) {
                e.printStackTrace()
                IPLog.error(CoroutineUtils.logTag(this), "Failed to add device assurance info:" + e.message)
                null
            }
        }

    override val protocolVersion: Int
        get() {
            // Taken from the signer's key type, so an UNSUPPORTED key still yields its own code
            // here rather than null.
            val intVal = this.signerValue.keyType().code
            return intVal
        }

    override val credential: Credential
        get() {
            return credentialValue
        }

    override val configNames: Array<String>
        get() {
            return ConfigUtils.configNames(this.settingsValue)
        }

}
