package analytics

import analytics.events.CardLinkEvent
import analytics.events.ScreenRoute

/** The chat routes of the support entry points, by screen. */
object SupportEvent {
    val CardLinkEvent: ScreenRoute = analytics.events.CardLinkEvent
}
