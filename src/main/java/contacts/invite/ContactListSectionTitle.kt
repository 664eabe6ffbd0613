/*
 * Model for a section header row that holds a string resource id.
 */
package contacts.invite

import app.list.ListItem

data class ContactListSectionTitle(
  val titleRes: Int
) : ListItem
