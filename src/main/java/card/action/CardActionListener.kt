/*
 * Declares callbacks that mark a card, identified by its id, as clicked, dismissed, viewed or
 * visually read.
 */
package card.action

interface CardActionListener<T> {
    fun markCardAsClicked(cardId: String)
    fun markCardAsDismissed(cardId: String)
    fun markCardAsViewed(cardId: String)
    fun markCardAsVisuallyRead(cardId: String)
}
