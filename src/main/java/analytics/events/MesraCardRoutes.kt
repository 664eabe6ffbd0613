package analytics.events

// The chat routes of the Mesra card screens, beside the card-link routes in their own files.

public data object CardDetailsEvent : ScreenRoute("lite_mesra_card_loyalty_card_details")
public data object CardActivateEvent : ScreenRoute("lite_loyalty_card_activate")
public data object CardActivateInProgressEvent : ScreenRoute("lite_loyalty_card_activate_inprogress")
public data object CardActivateFailEvent : ScreenRoute("lite_loyalty_card_activate_fail")
public data object CardLinkEvent : ScreenRoute("lite_loyalty_card_link")

// The chat routes of the points history and its receipts.

public data object LoyaltyHistory : ScreenRoute("lite_loyalty_points_history")
public data object LoyaltyEarnedReceipt : ScreenRoute("lite_loyalty_earned_receipt")
public data object LoyaltyRedemptionReceipt : ScreenRoute("lite_loyalty_redemption_receipt")
public data object LoyaltyReversalReceipt : ScreenRoute("lite_loyalty_reversal_receipt")
public data object LoyaltyAdjustmentReceipt : ScreenRoute("lite_loyalty_adjustment_receipt")
