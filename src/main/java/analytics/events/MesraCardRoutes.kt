package analytics.events

// The chat routes of the Mesra card screens, beside the card-link routes in their own files.

public data object CardDetailsEvent : ScreenRoute("lite_mesra_card_loyalty_card_details")
/**
 * The activation routes use the lite_loyalty prefix, not the lite_mesra_card one of the details
 * route.
 */
public data object CardActivateEvent : ScreenRoute("lite_loyalty_card_activate")
public data object CardActivateInProgressEvent : ScreenRoute("lite_loyalty_card_activate_inprogress")
public data object CardActivateFailEvent : ScreenRoute("lite_loyalty_card_activate_fail")
/**
 * SupportEvent.CardLinkEvent refers to this object, so changing its route changes both.
 */
public data object CardLinkEvent : ScreenRoute("lite_loyalty_card_link")

// The chat routes of the points history and its receipts.

public data object LoyaltyHistory : ScreenRoute("lite_loyalty_points_history")
public data object LoyaltyEarnedReceipt : ScreenRoute("lite_loyalty_earned_receipt")
public data object LoyaltyRedemptionReceipt : ScreenRoute("lite_loyalty_redemption_receipt")
public data object LoyaltyReversalReceipt : ScreenRoute("lite_loyalty_reversal_receipt")
public data object LoyaltyAdjustmentReceipt : ScreenRoute("lite_loyalty_adjustment_receipt")

// The chat routes of the Mesra barcode and its scan results.

public data object CardScanBarcodePreview : ScreenRoute("lite_loyalty_scan_barcode_preview")
public data object CardScanBarcodeSuccess : ScreenRoute("lite_loyalty_scan_barcode_success")
public data object CardScanBarcodeFail : ScreenRoute("lite_loyalty_scan_barcode_fail")

// The chat routes of the points redemption.

public data object LoyaltyRedeemHome : ScreenRoute("lite_loyalty_redeem_home")
public data object LoyaltyRedeemProcessing : ScreenRoute("lite_loyalty_redeem_processing")
public data object LoyaltyRedeemSuccess : ScreenRoute("lite_loyalty_redeem_success")
/**
 * Frozen-card routes met during redemption, separate from CardFrozenEvent.
 */
public data object LoyaltyRedeemCardFrozen : ScreenRoute("lite_loyalty_redeem_card_frozen")
public data object LoyaltyRedeemCardTempFrozen : ScreenRoute("lite_loyalty_redeem_card_temp_frozen")
