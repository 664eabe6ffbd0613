package analytics

import analytics.events.Dynamic
import analytics.events.ScreenRoute

/**
 * The chat routes of the support entry points, by screen: the screens that tell the user something
 * went wrong, each tagged with its route.
 */
object SupportEvent {
    val ONLINE_BANKING_TOPUP_FAIL: ScreenRoute = Dynamic("lite_payment_onlinebanking_topup_fail")
    /**
     * The same object as analytics.events.CardLinkEvent, not a separate route.
     */
    val CardLinkEvent: ScreenRoute = analytics.events.CardLinkEvent
    val InboxOpenMessage: ScreenRoute = Dynamic("lite_inbox_open_message")
    val InboxOpenMessageDetails: ScreenRoute = Dynamic("lite_inbox_open_message_details")
}
