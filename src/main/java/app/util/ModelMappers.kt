/*
 * Converts server responses and SDK objects into the app's own models through extension functions.
 * Each function builds one value from its receiver, with no shared state or call order. Nullable
 * amounts and balances become zero, so callers get non-null BigDecimal fields. Card mapping keeps
 * three Braze card kinds and returns null for the rest. The maintenance mapper reads only the
 * malaysia section and folds its service, vendor and feature flags into one MaintenanceState.
 */
package app.util

import com.adjust.sdk.AdjustAttribution
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.data.dataclass.AdjustParams
import com.dorvobex.lite.data.dataclass.FuelSubsidyBreakdown
import com.dorvobex.lite.data.dataclass.InboxMessage
import com.dorvobex.lite.data.dataclass.MaintenanceAnnouncement
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.local.database.Account
import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.remote.responses.FutureMaintenancePeriod
import com.dorvobex.lite.data.remote.responses.GetAccountResponse
import com.dorvobex.lite.data.remote.responses.MaintenanceResponse
import com.dorvobex.lite.data.remote.responses.PaymentMethodResponse
import com.dorvobex.lite.data.remote.responses.SubsidyBreakdownResponse
import java.math.BigDecimal
import java.util.Date

/**
 * The account state comes from the caller, not the response; every other field is copied by name.
 */
fun GetAccountResponse.toAccount(accountState: AccountState) =
    Account(
        id = id,
        phone = phone,
        email = email,
        emailVerified = emailVerified,
        fullName = fullName,
        accountState = accountState,
        eKYCed = eKYCed,
        isSubsidyUser = isSubsidyUser
    )

/**
 * The attribution fields are passed by position, so their order must match the AdjustParams
 * constructor.
 */
fun AdjustAttribution.toAdjustParams() =
    AdjustParams(
        adid,
        campaign,
        network,
        trackerToken,
        trackerName
    )

/**
 * Every nullable amount and the remaining balance default to zero, and rebateAmount feeds
 * fuelSubsidyAmount. With isPartialSubsidyApplied true and no run-out, hasBanner and
 * hasPartialCalculation are both true. Once isRunOutOfSubsidy() is true, hasBanner stays true but
 * hasPartialCalculation turns false.
 */
fun SubsidyBreakdownResponse.toFuelSubsidyBreakdown() =
    FuelSubsidyBreakdown(
        isEligibleSubsidy = isEligibleSubsidy,
        marketPrice = marketPrice ?: BigDecimal.ZERO,
        subsidizedPrice = subsidizedPrice ?: BigDecimal.ZERO,
        typeOfFuel = eligibleTypeOfFuel,
        userPurchaseAmountInTotal = userPurchaseAmountInTotal ?: BigDecimal.ZERO,
        userPurchaseQuantityInTotal = userPurchaseQuantityInTotal ?: BigDecimal.ZERO,
        amountPurchaseInMarketPrice = amountPurchaseInMarketPrice ?: BigDecimal.ZERO,
        quantityPurchaseInMarketPrice = quantityPurchaseInMarketPrice ?: BigDecimal.ZERO,
        subsidizedAmount = subsidizedAmount ?: BigDecimal.ZERO,
        subsidizedQuantity = subsidizedQuantity ?: BigDecimal.ZERO,
        fuelSubsidyAmount = rebateAmount ?: BigDecimal.ZERO,
        userPurchaseAmount = userPurchaseAmount ?: BigDecimal.ZERO,
        hasBanner = isPartialSubsidyApplied == true || isRunOutOfSubsidy(),
        hasPartialCalculation = isPartialSubsidyApplied == true && !isRunOutOfSubsidy(),
        isRunOutOfSubsidy = isRunOutOfSubsidy(),
        remainingSubsidy = subsidyBalanceChanges?.remaining ?: BigDecimal.ZERO
    )


/**
 * Returns null for any card type other than the three handled, so callers must skip those cards.
 * The list-headline and list-summary extras, when present, override title and description for the
 * list. created is multiplied by 1000 because Date takes milliseconds, so 5 becomes 5000 ms.
 */
fun Card.toInboxMessage(): InboxMessage? {
    // Text and short-news cards fall back to an empty headline and title when both are null. The
    // captioned-image branch passes title as is and also sets imageUrl by position.
    return when (this) {
        is TextAnnouncementCard ->
            InboxMessage(
                id,
                (extras["list-headline"] ?: title ?: ""),
                (extras["list-summary"] ?: description),
                title ?: "",
                description,
                url,
                Date(created * 1000),
                domain = domain,
                isViewed = viewed,
                isOpenUriInWebView = openUriInWebView
            )
        is CaptionedImageCard ->
            InboxMessage(
                id,
                (extras["list-headline"] ?: title),
                (extras["list-summary"] ?: description),
                title,
                description,
                url,
                Date(created * 1000),
                imageUrl,
                domain,
                viewed,
                openUriInWebView
            )
        is ShortNewsCard ->
            InboxMessage(
                id,
                (extras["list-headline"] ?: title ?: ""),
                (extras["list-summary"] ?: description),
                title ?: "",
                description,
                createdAt = Date(created * 1000),
                imgUrl = imageUrl,
                domain = domain,
                isViewed = viewed,
                isOpenUriInWebView = openUriInWebView
            )
        else -> null
    }
}

fun MaintenanceResponse.toMaintenanceState() : MaintenanceState {
    // Only the malaysia section is read, and country is always reported as "malaysia".
    val res = this.malaysia
    // A system-wide future period wins. An Android-scoped one is used only when no system-wide
    // period exists, and key stays null if neither does.
    val key = res.futureMaintenancePeriods.firstOrNull {
        it.scope == FutureMaintenancePeriod.MaintenanceScope.SYSTEMWIDE
    } ?: res.futureMaintenancePeriods.firstOrNull {
        it.scope == FutureMaintenancePeriod.MaintenanceScope.ANDROID
    }

    // The whole app counts as down when Android, the entire system or the accounts service is
    // flagged; the other flags pass through unchanged.
    val hasAccountDown = res.isAndroid || res.isEntireSystem || res.services.accounts
    val hasPaymentsDown = res.services.payments
    val hasRewardsDown = res.services.rewards
    val hasLoyaltyDown = res.services.loyalty
    val hasCardTrendDown = res.vendors.cardTrend
    val hasOrdersDown = res.services.orders
    val hasPosDown = res.vendors.pos
    val hasSapuraDown = res.vendors.posSapura
    val hasSentinelDown = res.vendors.posSentinel
    val hasSetelPosDown = res.vendors.posSetel
    val hasStationsDown = res.services.stations
    val topUpWithBank = res.features.topUpWithBank
    val topUpWithCard = res.features.topUpWithCard
    // An announcement is built only when the chosen period has locale texts; a period with only
    // plain text gives no announcement.
    val announcement: MaintenanceAnnouncement? = if (key?.annoucementTextLocales != null) MaintenanceAnnouncement(
        text = key.announcementText,
        localeTexts =  key.annoucementTextLocales,
        backgroundColourHex =  key.announcementColor
    ) else null
    return MaintenanceState(
        country = "malaysia",
        isEntireApp = hasAccountDown,
        isPayments = hasPaymentsDown,
        isRewards = hasRewardsDown,
        isLoyalty = hasLoyaltyDown,
        isCardTrend = hasCardTrendDown,
        isOrders = hasOrdersDown,
        isPos = hasPosDown,
        isVendorSapura = hasSapuraDown,
        isVendorSentinel = hasSentinelDown,
        isVendorSetel = hasSetelPosDown,
        isStations = hasStationsDown,
        isTopUpBank = topUpWithBank,
        isTopUpCard = topUpWithCard,
        announcement = announcement
    )
}

/**
 * Every mapped method starts as not in use. A missing balance, or missing balance info, becomes
 * zero.
 */
fun PaymentMethodResponse.toPaymentMethod(): PaymentMethod {
    val balance = balanceInfo?.balance
    // A Circles method is always SETEL_SHARE, even if its type matches the wallet's server name.
    // Otherwise a match gives SETEL_WALLET and anything else gives OTHERS.
    return PaymentMethod(
        id = id,
        isInUse = false,
        balance = if (balanceInfo != null && balance != null) balance else BigDecimal.ZERO,
        isBlocked = isBlocked,
        type = if (isCirclesMethod) PaymentMethodType.SETEL_SHARE else if (type == PaymentMethodType.SETEL_WALLET.serverName) PaymentMethodType.SETEL_WALLET else PaymentMethodType.OTHERS
    )
}
