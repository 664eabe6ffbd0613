/*
 * Maps each data center to backend settings built once per instance. Each one pairs that region's
 * endpoints with its key id and public key.
 */
package com.ixrerex.core.network

import com.ixrerex.sdk.enums.IxrerexDataCenter
import ixrerex.core.AleKeys
import ixrerex.core.BackendSettings
import ixrerex.core.DataCenterEndpoints

internal class DefaultBackendConfig : BackendConfigInterface {
    @JvmField
    val euConfig = BackendSettings(DataCenterEndpoints.eu(), AleKeys.ALE_KEY_ID_EU, AleKeys.ALE_PUBLIC_KEY_EU)

    @JvmField
    val usConfig = BackendSettings(DataCenterEndpoints.us(), AleKeys.ALE_KEY_ID_US, AleKeys.ALE_PUBLIC_KEY_US)

    @JvmField
    val sgConfig = BackendSettings(DataCenterEndpoints.sg(), AleKeys.ALE_KEY_ID_SG, AleKeys.ALE_PUBLIC_KEY_SG)

    /**
     * Returns the same prebuilt instance on every call. Because the when has no else branch,
     * adding a data center constant breaks compilation until it is mapped here.
     */
    override fun get(dataCenter: IxrerexDataCenter): BackendSettings = when (dataCenter) {
        IxrerexDataCenter.EU -> euConfig
        IxrerexDataCenter.US -> usConfig
        IxrerexDataCenter.SG -> sgConfig
    }
}
