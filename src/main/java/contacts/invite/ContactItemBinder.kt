/*
 * Binds a ContactItem to an item_contact row, showing its name, its first phone number and an
 * action button styled by whether the contact is invited. The base binder gets the layout, the
 * model class and a lambda that calls bindContact with the captured listener. Button clicks pass
 * the bound item back to that listener.
 */
package contacts.invite

import adapter.ModelItemBinder
import adapter.ViewFinder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ContactItem

class ContactItemBinder(
  private val onContactActionListener: (item: ContactItem) -> Unit
) : ModelItemBinder<ContactItem, ViewFinder>(
  R.layout.item_contact,
  ContactItem::class.java,
  { model, finder, payloads -> bindContact(onContactActionListener, model, finder, payloads) }
) {
  companion object {

    private fun bindContact(onContactAction: (item: ContactItem) -> Unit, model: ContactItem, finder: ViewFinder, payloads: List<Any?>) {
      finder.findAndApply(R.id.textView_name) { title: TextView -> bindName(model, title) }
      finder.findAndApply(R.id.textView_phone) { subtitle: TextView -> bindPhone(model, subtitle) }

      val button = finder.find(R.id.button_action) as TextView
      // A new listener is set on every bind and replaces the previous one, so a click reports the
      // model currently shown. 800 is the delay passed to the debounced base class.
      button.setOnClickListener(ContactActionClickListener(800,onContactAction,model))

      // Both branches set text, background and text colour, so the button's look depends on
      // invited alone.
      if (model.invited) {
        button.text = button.context.getString(R.string.remind)
        button.setBackgroundResource(R.drawable.bg_button_outlined)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.brand))
      } else {
        button.text = button.context.getString(R.string.invite)
        button.setBackgroundResource(R.drawable.bg_button)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
      }
    }

    private fun bindName(model: ContactItem, title: TextView) {
      title.text = model.name
    }

    private fun bindPhone(model: ContactItem, subtitle: TextView) {
      // Only the first entry is shown, so phoneNumbers must hold at least one number.
      subtitle.text = model.phoneNumbers.first().number
    }

  }

  private class ContactActionClickListener(
    clickDelay: Long,
    private val onAction: (item: ContactItem) -> Unit,
    private val item: ContactItem
  ) : DebouncedClickListener(clickDelay) {

    override fun onDebouncedClick(view: View) {
      onAction(item)
    }

  }

}
