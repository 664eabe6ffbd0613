package com.jallelor.sdk.blur

import com.jallelor.sdk.model.Countdown

/** Treats two countdown events as equal only when they are the same instance. */
private object FrameEquality : (Countdown.BreakForEvent?, Countdown.BreakForEvent?) -> Boolean {
    /**
     * Reference identity is used, so two distinct events with equal contents still compare as
     * different.
     */
    override fun invoke(oldItem: Countdown.BreakForEvent?, newItem: Countdown.BreakForEvent?): Boolean = 
        newItem === oldItem
}
