/*
 * Declares a single interface pairing an Android Context with a Signer.
 */
package com.jallelor.sdk.environment

import android.content.Context
import com.jallelor.sdk.model.Signer

interface ContextProvider {
    val context: Context
    val signer: Signer
}
