package dranelin

import adapter.ListItem

/**
 * A basic class that implements [ListItem].
 */
class EndOfListItem : ListItem
