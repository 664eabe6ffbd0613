package app.list

/**
 * A row of a paged list; the list's adapters compare rows through it.
 */
interface ListItem
