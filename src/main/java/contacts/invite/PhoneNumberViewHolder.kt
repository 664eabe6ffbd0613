/*
 * Shows one PhoneNumber as its number followed by a bracketed category, and reports taps on the
 * row to the selection callback. bind runs inside itemBinding and its context, so view fields and
 * getString can be reached directly.
 */
package contacts.invite

import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhoneNumberItemBinding
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.PhoneNumber

class PhoneNumberViewHolder(
   private val itemBinding: PhoneNumberItemBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

  fun bind(
    phoneNumber: PhoneNumber,
    onPhoneNumberSelected: (phoneNumber: PhoneNumber) -> Unit
  ) = itemBinding.run {
    with(itemBinding.root.context) {
      textViewPhoneNumber.text = phoneNumber.number
      // Mobile, home and work types use localized strings, and any other type falls back to
      // typeLabel. For example, TYPE_WORK gives the work string wrapped in parentheses.
      textViewPhoneCategory.text = "(${
        when (phoneNumber.type) {
          Phone.TYPE_MOBILE -> getString(R.string.phone_category_mobile)
          Phone.TYPE_HOME -> getString(R.string.phone_category_home)
          Phone.TYPE_WORK -> getString(R.string.phone_category_work)
          else -> phoneNumber.typeLabel
        }
      })"
      // The listener is replaced on each bind, so a reused holder reports the number it currently
      // shows.
      root.setOnClickListener(PhoneNumberClickListener(800,onPhoneNumberSelected,phoneNumber))
    }
  }

  private class PhoneNumberClickListener(
    clickDelay: Long,
    private val function: (phoneNumber: PhoneNumber) -> Unit,
    private val number: PhoneNumber
  ) : DebouncedClickListener(clickDelay) {

    override fun onDebouncedClick(view: View) {
      function(number)
    }

  }

}
