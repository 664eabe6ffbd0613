package support

import analytics.events.CardActivateEvent
import analytics.events.ScreenRoute

/** The chat routes the activation screen opens. */
object ChatEvent {
    /**
     * The same object as CardActivateEvent, under its chat name.
     */
    val CARD_ACTIVATE: ScreenRoute = CardActivateEvent
}
