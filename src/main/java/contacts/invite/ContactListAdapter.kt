/*
 * Adapter for the invite list that registers one binder per row type (contact, section title,
 * section footer) and exposes positions as ListItem through ItemSource.
 */
package contacts.invite

import app.list.ListItem
import adapter.ModelItemAdapter
import com.dorvobex.lite.data.dataclass.ContactItem
import items.ItemSource

class ContactListAdapter(
  onContactActionListener: (item: ContactItem) -> Unit
) : ModelItemAdapter(), ItemSource<ListItem> {

  init {
    registerBinder(ContactItemBinder(onContactActionListener))
    registerBinder(ContactListSectionTitleBinder())
    registerBinder(ContactListSectionFooterBinder())
  }

  override fun getItemAt(position: Int): ListItem {
    return getItem(position)
  }

}
