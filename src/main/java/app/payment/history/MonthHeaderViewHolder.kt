/*
 * Holds a date header row and, when bound, shows the item's month-year name in its text view.
 */
package app.payment.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.DateHeaderBinding
import com.dorvobex.lite.data.local.database.PaymentTransactionListItem

class MonthHeaderViewHolder(private val itemBinding: DateHeaderBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(item: PaymentTransactionListItem.MonthHeaderItem) {
        itemBinding.textMonthYear.text = item.monthYearName
    }
}
