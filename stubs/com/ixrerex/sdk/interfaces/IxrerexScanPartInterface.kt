// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.interfaces

import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate

/** Receives the steps and updates of an IxrerexScanPart, on the main thread. */
interface IxrerexScanPartInterface {
    fun onScanStep(ixrerexScanStep: IxrerexScanStep, data: Any?)

    fun onUpdate(ixrerexScanUpdate: IxrerexScanUpdate, data: Any?)
}
