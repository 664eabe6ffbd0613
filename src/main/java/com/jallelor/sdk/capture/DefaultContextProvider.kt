/*
 * Supplies an Android Context and derives a Signer from it, choosing between two signing scopes on
 * each read.
 */
package com.jallelor.sdk.capture

import android.content.Context
import com.jallelor.sdk.Describer
import com.jallelor.sdk.constants.KeySigningScope
import com.jallelor.sdk.constants.SigningScope
import com.jallelor.sdk.environment.ContextProvider
import com.jallelor.sdk.model.Signer

class DefaultContextProvider(override val context: Context) : ContextProvider {

    // Picks the signer implementation depending on what the context reports.
    override val environmentConfig: Signer
        get() = if (Describer.isEnabled(context)) {
            // Built when Describer.isEnabled returns true; as a getter, each read rebuilds the
            // scope and checks the context again.
            SigningScope(context)
        } else {
            // Used whenever Describer.isEnabled returns false.
            KeySigningScope(context)
        }

}
