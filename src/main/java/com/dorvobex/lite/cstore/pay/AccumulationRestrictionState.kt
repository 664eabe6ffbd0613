/*
 * Models the result of an accumulation restriction check as a closed set of states. Three states
 * carry no data, and the limit restriction carries the user's accumulation status. Each state
 * overrides toString with a short label.
 */
package com.dorvobex.lite.cstore.pay

import com.dorvobex.lite.data.dataclass.UserAccumulationStatus

sealed class AccumulationRestrictionState {
    data object AccumulationPassed : AccumulationRestrictionState() {
        override fun toString(): String = "Passed"
    }
    data object AccumulationLoading : AccumulationRestrictionState() {
        override fun toString(): String = "Loading"
    }
    data object AccumulationChargeRestriction : AccumulationRestrictionState() {
        override fun toString(): String = "ChargeRestriction"
    }
    data class AccumulationChargeLimitRestriction(val userAccumulationStatus: UserAccumulationStatus)
        : AccumulationRestrictionState() {
        override fun toString(): String = "ChargeLimitRestriction(userAccumulationStatus=$userAccumulationStatus)"
    }
}
