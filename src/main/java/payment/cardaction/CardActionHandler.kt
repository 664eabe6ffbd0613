/*
 * Declares callbacks for Braze cards; by default, dismissal does nothing and an action returns
 * false, meaning not handled.
 */
package payment.cardaction

import android.content.Context
import app.feed.FeedOpener
import com.braze.models.cards.Card

interface CardActionHandler {
    fun onDismiss(context: Context, card: Card): Unit = Unit
    fun handleAction(context: Context, card: Card, cardAction: FeedOpener?): Boolean = false
}
