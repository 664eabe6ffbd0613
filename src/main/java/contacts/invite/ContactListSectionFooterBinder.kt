/*
 * Binds a ContactListSectionFooter to its layout by showing or hiding the divider view.
 */
package contacts.invite

import adapter.ModelItemBinder
import adapter.ViewFinder
import android.view.View
import com.dorvobex.lite.R

class ContactListSectionFooterBinder : ModelItemBinder<ContactListSectionFooter, ViewFinder>(
  R.layout.item_contact_section_footer,
  ContactListSectionFooter::class.java,
  ::bindFooter
) {
  companion object {

    private fun bindFooter(model: ContactListSectionFooter, finder: ViewFinder, payloads: List<Any?>) {
      val divider: View = finder.find(R.id.view_divider)
      // GONE rather than INVISIBLE, so a footer without a divider leaves no space for it.
      // withDivider defaults to false.
      divider.visibility = if (model.withDivider) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }

  }

}
