/*
 * Runs a fixed sequence of pre-purchase checks for a station and returns the first failing result,
 * or starts a new fuel order and returns Passed once every check gets through. The checks cover
 * the payment method, accumulation limits, the fraud profile, mock location, the wallet balance,
 * station freshness, unresolved orders and the user's proximity to the station. Three feature
 * flags switch some checks on or off, and they are read from FeatureManager on each call. Any
 * exception thrown along the way becomes an Error result instead of propagating.
 */
package app.teltevel

import app.flags.TypedConfigKey
import app.logging.Logger
import app.util.toAppError
import com.dorvobex.lite.data.dataclass.TelteVelValidationResult
import com.dorvobex.lite.data.dataclass.PurchaseLimitType
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus
import com.dorvobex.lite.data.dataclass.UserAccumulationType
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.data.remote.responses.UserFuelOptions
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.manager.LocationRequester

/**
 * Validates all conditions before allowing a user to purchase fuel.
 * This class contains the business logic for pre-purchase validation checks.
 */
class TelteVelValidator(
    private val locationRequester: LocationRequester,
    private val blacklistRepo: BlacklistRepo,
    private val paymentRepo: PaymentRepo,
    private val stationRepo: StationRepo,
    private val fuelRepo: FuelRepo,
    private val featureManager: FeatureManager
) {
    /**
     * This getter and the two flag getters below are not cached, so each access asks
     * FeatureManager again and a flag change applies to the next validation.
     */
    private val isMockLocationCheckEnabled: Boolean
        get() = featureManager.getBoolean(TypedConfigKey.LITE_HARDWARE_DEVICE_FAKE_GPS)

    private val isAccumulationLimitEnabled: Boolean
        get() = featureManager.getBoolean(TypedConfigKey.LITE_RISK_CONTROL_FRAUD_PROFILE_MONTHLY_ANNUAL_LIMIT_ENABLED)

    private val isStationMatchCheckEnabled: Boolean
        get() = featureManager.getBoolean(TypedConfigKey.LITE_RETAIL_FUEL_ORDER_USER_LOCATION_UPDATE)

    /**
     * Order matters because each check returns early, so later repo calls, including
     * startNewOrder, are reached only when every earlier check has passed.
     */
    suspend fun validateTelteVel(station: Station): TelteVelValidationResult {
        // Covers every repo call below, so a failure in any of them, or in startNewOrder, is
        // reported as Error rather than thrown to the caller.
        return try {
            // Check for selected payment method
            val payment = paymentRepo.currentPaymentMethod()
                ?: return TelteVelValidationResult.NoPaymentMethod

            // Check limit
            val blacklistState = blacklistRepo.getStateSuspend()
            // A null accumulation error skips the whole limit block, and validation moves on to
            // the fraud profile.
            blacklistState.hasAccumulationErrorForTelteVel?.let {
                when {
                    // The when picks the first matching branch, so a charge or count error hides
                    // any insufficient-amount state. If this branch matches but its type branch
                    // returns nothing, such as MONTHLY with the flag off, the insufficient-amount
                    // branch is never checked.
                    it.isAccumulationCharge() || it.isAccumulationCount() -> {
                        when (it.type) {
                            UserAccumulationType.DAILY -> {
                                // When both count and charge are flagged for a daily limit, the
                                // count result wins.
                                return if (it.isAccumulationCount()) {
                                    TelteVelValidationResult.AccumulationError(status = UserAccumulationStatus.DailyTransactionCount)
                                } else {
                                    TelteVelValidationResult.AccumulationError(
                                        status = UserAccumulationStatus.DailyCharge(
                                            chargeLimit = it.chargeLimit,
                                            chargeAccumulation = it.chargeAccumulation
                                        )
                                    )
                                }
                            }

                            // Monthly and annual charge limits block the purchase only when
                            // isAccumulationLimitEnabled is true. Otherwise validation falls
                            // through to the next check.
                            UserAccumulationType.MONTHLY -> {
                                if (isAccumulationLimitEnabled) {
                                    return TelteVelValidationResult.AccumulationError(
                                        status = UserAccumulationStatus.MonthlyCharge(
                                            chargeLimit = it.chargeLimit,
                                            chargeAccumulation = it.chargeAccumulation
                                        )
                                    )
                                }
                            }

                            UserAccumulationType.ANNUALLY -> {
                                if (isAccumulationLimitEnabled) {
                                    return TelteVelValidationResult.AccumulationError(
                                        status = UserAccumulationStatus.AnnuallyCharge(
                                            chargeLimit = it.chargeLimit,
                                            chargeAccumulation = it.chargeAccumulation
                                        )
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                    // check remaining amount for transaction
                    it.isInsufficientAmountForTelteVel() -> {
                        // Daily insufficient amount always blocks the purchase, while monthly and
                        // annual amounts block only when the accumulation-limit flag is on.
                        when (it.type) {
                            UserAccumulationType.DAILY -> {
                                return TelteVelValidationResult.InsufficientAmount(purchaseLimitType = PurchaseLimitType.DAILY_AMOUNT)
                            }

                            UserAccumulationType.MONTHLY -> {
                                if (isAccumulationLimitEnabled) {
                                    return TelteVelValidationResult.InsufficientAmount(purchaseLimitType = PurchaseLimitType.MONTHLY_AMOUNT)
                                }
                            }

                            UserAccumulationType.ANNUALLY -> {
                                if (isAccumulationLimitEnabled) {
                                    return TelteVelValidationResult.InsufficientAmount(purchaseLimitType = PurchaseLimitType.ANNUAL_AMOUNT)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
            // This is logged both when no limit applied and when a flag-gated limit was skipped.
            Logger.instance.log("Charge limit - passed")

            // Check fraud profile
            val fraudProfile = blacklistRepo.getFraudProfileSuspend()
            if (fraudProfile.isUserBlockedFromCharge()) {
                return TelteVelValidationResult.Fraud(fraudProfile.errorMessageRes)
            }
            Logger.instance.log("Blacklist profile - passed")

            // Check mock location
            if (isMockLocationCheckEnabled && locationRequester.locationFlow.value.isMockLocation) {
                // The location flow is read only when the flag is on, because the &&
                // short-circuits before it.
                return TelteVelValidationResult.MockLocation
            }
            Logger.instance.log("Mock location - passed")

            // Check wallet balance if it's SetelWallet
            if (payment.isSetelWallet) {
                // The balance is fetched only for wallet payments, and other payment methods skip
                // this check.
                val setelWallet = paymentRepo.readSetelWalletBalanceSuspend()
                // A balance equal to MIN_AMOUNT_DEFAULT also fails. With a minimum of 1, a balance
                // of 1 is rejected and 1.01 passes.
                if (setelWallet.balance.compareTo(UserFuelOptions.MIN_AMOUNT_DEFAULT) <= 0) {
                    return TelteVelValidationResult.InsufficientWalletBalance
                }
                Logger.instance.log("Sufficient wallet balance - passed")
            }

            // Station information needed to start purchase
            val updatedStation = stationRepo.getStationDetailsSuspend(station.id)

            // Check if there were any changes to the station for making fuel order
            if (station.copy(distanceAway = 0f, pumps = arrayListOf()) != updatedStation.copy(
                    distanceAway = 0f,
                    pumps = arrayListOf()
                )
            ) {
                // Both stations are compared after resetting distanceAway and pumps, so only
                // changes in the remaining fields mark the cached station as outdated.
                return TelteVelValidationResult.StationOutdated
            }
            Logger.instance.log("Station details updated - passed")

            // Check existing active order in an unresolved state
            val activeOrders = fuelRepo.getActiveOrderSuspend()
            if (activeOrders.isNotEmpty()) {
                // minBy picks the earliest createdAt, so this is the oldest active order. A null
                // createdAt throws here and ends up as Error.
                val lastOrder = activeOrders.minBy {
                    it.createdAt!!.time
                }
                // The found order is made current before returning, so the caller can resume it
                // instead of starting a new one.
                fuelRepo.updateCurrentOrder(lastOrder.orderId, fuelOrderStatus = lastOrder.fuelOrderStatus)
                return TelteVelValidationResult.HasActiveOrder
            }
            Logger.instance.log("Has active order - passed")

            // Check if user is near station when trying to purchase
            val nearestStation = stationRepo.nearestStation
            // A null nearest station gives a null id, which fails the match whenever station.id is
            // set. The mismatch is ignored when the flag is off.
            if (nearestStation?.id != station.id && isStationMatchCheckEnabled) {
                return TelteVelValidationResult.StationNotMatched
            }
            Logger.instance.log("Station matched - passed")

            // The new order is started only here, after all checks have passed.
            Logger.instance.log("All checks passed")
            // Create a new fuel order when all checks are passed
            fuelRepo.startNewOrder()

            TelteVelValidationResult.Passed
        } catch (e: Exception) {
            TelteVelValidationResult.Error(e.toAppError())
        }
    }
}
