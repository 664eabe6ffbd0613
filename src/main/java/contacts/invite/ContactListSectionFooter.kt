/*
 * Model for a section's closing row, which can draw a divider.
 */
package contacts.invite

import app.list.ListItem

data class ContactListSectionFooter(
  val withDivider: Boolean = false
) : ListItem
