/*
 * Shows the date-range choices as radio rows in a RecyclerView and reports the tapped row through
 * onDateRangeSelected. Lists arrive through ListAdapter's submitList, and DiffUtil compares the
 * old and new lists, matching rows by dateRange and redrawing a row only when the whole item
 * differs. onCreateViewHolder inflates one row binding per holder. onBindViewHolder then hands the
 * item, the adapter's current item count and the callback to the holder's bind, which sets the
 * click listener, label, check state, trailing icon and divider.
 */
package com.dorvobex.lite.paymenthistory.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentHistorySelectDateItemBinding
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import transaction.filter.DateRange
import transaction.filter.ItemDateRange

class SelectDateRangeAdapter(private val onDateRangeSelected: (ItemDateRange) -> Unit) :
    ListAdapter<ItemDateRange, SelectDateRangeAdapter.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ItemDateRange>() {
            // Identity is dateRange alone, so a row whose isSelected flips counts as the same row
            // and is updated in place rather than removed and reinserted.
            override fun areItemsTheSame(
                oldItem: ItemDateRange,
                newItem: ItemDateRange
            ): Boolean =
                oldItem.dateRange == newItem.dateRange

            // Uses ItemDateRange's equals, so a change in isSelected makes this false and that row
            // is rebound.
            override fun areContentsTheSame(
                oldItem: ItemDateRange,
                newItem: ItemDateRange
            ): Boolean =
                oldItem == newItem
        }
    }

    class ViewHolder(private val binding: PaymentHistorySelectDateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * itemCount is passed in because ViewHolder is a nested class, not an inner one, and has
         * no reference to the adapter's own count.
         */
        fun bind(
            itemDateRange: ItemDateRange,
            itemCount: Int,
            onDateRangeSelected: (ItemDateRange) -> Unit
        ) {
            // A debounced click on the whole row selects this date range
            with(binding.root) {
                // The listener is replaced on every bind, so a recycled holder reports the item it
                // shows now, not the one it first displayed.
                setOnClickListener(object : DebouncedClickListener(800L) {
                    override fun onDebouncedClick(view: View) {
                        onDateRangeSelected(itemDateRange)
                    }
                })
            }

            // Only CUSTOM_DATE gets a trailing chevron; every other range passes null, which also
            // removes a chevron left on a recycled CUSTOM_DATE row.
            val icon = when (itemDateRange.dateRange) {
                DateRange.CUSTOM_DATE -> ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_chevron_right_24
                )

                else -> null
            }

            with(binding.radioSelect) {
                // dateRange.value is used as a string resource id and resolved with the row's
                // context.
                text = binding.root.context.getString(itemDateRange.dateRange.value)
                isChecked = itemDateRange.isSelected
                setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            }

            // The last row hides its divider; with 5 items, only position 4 equals itemCount - 1.
            if (absoluteAdapterPosition == itemCount - 1) {
                binding.divider.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemCount, onDateRangeSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PaymentHistorySelectDateItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
