/*
 * Binds a ContactListSectionTitle by turning its titleRes into text.
 */
package contacts.invite

import adapter.ModelItemBinder
import adapter.ViewFinder
import android.widget.TextView
import com.dorvobex.lite.R

class ContactListSectionTitleBinder : ModelItemBinder<ContactListSectionTitle, ViewFinder>(
  R.layout.item_contact_section_title,
  ContactListSectionTitle::class.java,
  ::bindTitle
) {
  companion object {

    private fun bindTitle(model: ContactListSectionTitle, finder: ViewFinder, payloads: List<Any?>) {
      val textView = finder.find(R.id.textView_title) as TextView
      // titleRes must be a valid string resource id, or getString throws
      // Resources.NotFoundException.
      textView.text = textView.context.getString(model.titleRes)
    }

  }

}
