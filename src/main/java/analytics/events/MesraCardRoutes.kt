package analytics.events

// The chat routes of the Mesra card screens, beside the card-link routes in their own files.

public data object CardDetailsEvent : ScreenRoute("lite_mesra_card_loyalty_card_details")
public data object CardActivateEvent : ScreenRoute("lite_loyalty_card_activate")
public data object CardActivateInProgressEvent : ScreenRoute("lite_loyalty_card_activate_inprogress")
public data object CardActivateFailEvent : ScreenRoute("lite_loyalty_card_activate_fail")
public data object CardLinkEvent : ScreenRoute("lite_loyalty_card_link")
