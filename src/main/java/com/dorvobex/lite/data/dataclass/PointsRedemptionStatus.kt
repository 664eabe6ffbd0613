/*
 * Lists the states of a points redemption as a closed set, so a when over it can cover every case
 * without an else branch.
 */
package com.dorvobex.lite.data.dataclass

sealed class PointsRedemptionStatus {
    data object Pending : PointsRedemptionStatus()
    data object Processing : PointsRedemptionStatus()
    data class Success(val redeemedPoints: Int = 0, val redeemedAmount: Double = 0.0) :
        PointsRedemptionStatus()

    data class UnprocessableError(val responseMessage: String = "") : PointsRedemptionStatus()
    /**
     * responseCode defaults to 0, so null arises only when passed explicitly.
     */
    data class Error(val responseMessage: String = "", val responseCode: Int? = 0) :
        PointsRedemptionStatus()

    data object Fail : PointsRedemptionStatus()

    data object Empty : PointsRedemptionStatus()
}
