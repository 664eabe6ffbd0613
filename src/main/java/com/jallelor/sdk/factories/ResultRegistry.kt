/*
 * Backs ResultSource with per-registry state: results and errors flows, both starting from the
 * camera default value, plus an options FlagLatch, a status Processor and a settings
 * RatioCalculator.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.FlagLatch
import com.jallelor.sdk.state.Processor
import com.jallelor.sdk.boolean_state.RatioCalculator
import com.jallelor.sdk.contracts.ResultSource
import com.jallelor.sdk.utils.CameraValue
import kotlinx.coroutines.flow.MutableStateFlow

class ResultRegistry internal constructor() : ResultSource {
    private val resultsFlow = MutableStateFlow(CameraValue.DefaultsHolder.defaultValue())
    /**
     * Returns the mutable flow itself, so callers holding it can publish results.
     */
    override val results
        get() = resultsFlow
    private val errorsFlow = MutableStateFlow(CameraValue.DefaultsHolder.defaultValue())
    /**
     * A separate flow, so errors never overwrite results.
     */
    override val errors
        get() = errorsFlow
    private val optionsLatch = FlagLatch()
    override fun getOptions(): FlagLatch {
        return optionsLatch
    }

    private val statusProcessor = Processor()
    override fun getStatus(): Processor {
        return statusProcessor
    }

    private val settingsRatio = RatioCalculator()
    override fun getSettings(): RatioCalculator {
        return settingsRatio
    }
}
