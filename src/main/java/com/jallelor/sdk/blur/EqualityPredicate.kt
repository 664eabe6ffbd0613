package com.jallelor.sdk.blur

import com.jallelor.sdk.model.FaceTracking.Key

// Treats two keys as equal only when they are the same instance.
internal object EqualityPredicate : Function2<Key?, Key?, Boolean> {
    /**
     * Identity comparison, so two distinct but structurally equal keys still count as different.
     */
    override fun invoke(p1: Key?, p2: Key?): Boolean = p1 === p2
}
