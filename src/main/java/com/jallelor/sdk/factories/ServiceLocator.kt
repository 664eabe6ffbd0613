/*
 * Builds one instance of each contract implementation when the locator is constructed and hands
 * those same instances out through the ModuleRegistry getters. Callers holding one locator
 * therefore share state: whatever one component publishes through a module is seen by every other
 * component that fetched it. A second locator gets its own separate set.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.contracts.CameraSource
import com.jallelor.sdk.contracts.DetectorSource
import com.jallelor.sdk.contracts.ModuleRegistry
import com.jallelor.sdk.contracts.OverlayControl
import com.jallelor.sdk.contracts.ResultSource
import com.jallelor.sdk.contracts.SessionControl
import com.jallelor.sdk.contracts.UpdateSource
import com.jallelor.sdk.contracts.Writer

class ServiceLocator internal constructor() : ModuleRegistry {

    /**
     * All seven implementations are created eagerly here, before any getter runs, and live as long
     * as the locator.
     */
    private val sessionControl = SessionControlImpl()

    private val resultSource = ResultSourceImpl()
    private val overlayControl = OverlayControlImpl()
    private val cameraSource = CameraSourceImpl()
    private val updateSource = UpdateSourceImpl()
    private val detectorSource = DetectorSourceImpl()
    private val writer = WriterImpl()

    /**
     * Getter names do not match the returned types; each returns its stored field and never
     * creates a new object.
     */
    override fun getFaceModule(): SessionControl = sessionControl

    override fun getCounterState(): ResultSource = resultSource

    override fun getOverlayModule(): OverlayControl = overlayControl

    override fun getCameraModule(): CameraSource = cameraSource

    override fun getUpdateSource(): UpdateSource = updateSource

    override fun getLivenessModule(): DetectorSource = detectorSource

    override fun getResultModule(): Writer = writer
}
