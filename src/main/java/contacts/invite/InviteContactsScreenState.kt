/*
 * Holds the invite screen's rows and the isSearchByUser flag. By default the list is empty and the
 * flag is false.
 */
package contacts.invite

import app.list.ListItem

data class InviteContactsScreenState(
  val contactViewList: ArrayList<ListItem> = ArrayList(),
  val isSearchByUser: Boolean = false
)
