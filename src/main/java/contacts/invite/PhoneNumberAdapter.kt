/*
 * RecyclerView adapter for a fixed list of PhoneNumber entries, with one row per entry. Each row
 * is built by PhoneNumberViewHolder from a PhoneNumberItemBinding. Binding hands the holder the
 * number and the selection callback, which fires with the tapped number.
 */
package contacts.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhoneNumberItemBinding
import com.dorvobex.lite.data.dataclass.PhoneNumber

class PhoneNumberAdapter(
  private val phoneNumberList: List<PhoneNumber>,
  private val onPhoneNumberSelected: (phoneNumber: PhoneNumber) -> Unit
) : RecyclerView.Adapter<PhoneNumberViewHolder>() {

  override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
    holder.bind(phoneNumberList[position], onPhoneNumberSelected)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
    // attachToParent is false because RecyclerView adds the row itself, so the inflater must not.
    val binding = PhoneNumberItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return PhoneNumberViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return phoneNumberList.size
  }

}
