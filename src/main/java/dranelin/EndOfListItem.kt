package dranelin

import app.list.ListItem

/**
 * A basic class that implements [ListItem].
 */
class EndOfListItem : ListItem
