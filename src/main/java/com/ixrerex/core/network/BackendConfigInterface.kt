/*
 * Declares how a data center is turned into the backend settings used to reach it.
 */
package com.ixrerex.core.network

import com.ixrerex.core.Injected
import com.ixrerex.sdk.enums.IxrerexDataCenter
import ixrerex.core.BackendSettings

@Injected
interface BackendConfigInterface {
    fun get(dataCenter: IxrerexDataCenter): BackendSettings
}
