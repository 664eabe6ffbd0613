package com.dorvobex.lite.teltevel.complete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReceiptProductItemBinding
import com.dorvobex.lite.data.dataclass.ReceiptItem

/**
 * The lines of a receipt: what was bought, its quantity and unit price (and the subsidised part
 * when there is one), and what it cost.
 */
class ReceiptItemAdapter : ListAdapter<ReceiptItem, ReceiptItemAdapter.ItemViewHolder>(DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ReceiptProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Rows are bound from the list last submitted.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(getItem(position))

    class ItemViewHolder(private val binding: ReceiptProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReceiptItem) {
            binding.textViewItemTitle.text = item.title
            binding.textViewItemDescription.text = item.description
            binding.textViewSubsidisedItemDescription.text = item.subsidisedDescription
            // Hidden for both null and empty text. The line is set on every bind, so a recycled
            // row never keeps another item's subsidy.
            binding.textViewSubsidisedItemDescription.isVisible = !item.subsidisedDescription.isNullOrEmpty()
            binding.textViewItemPrice.text = item.price
        }
    }

    private companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<ReceiptItem>() {
            // Rows are matched by title, so two lines with the same title count as one item. A
            // changed price under the same title rebinds that row.
            override fun areItemsTheSame(oldItem: ReceiptItem, newItem: ReceiptItem) = oldItem.title == newItem.title

            // Compared with ReceiptItem's equals.
            override fun areContentsTheSame(oldItem: ReceiptItem, newItem: ReceiptItem) = oldItem == newItem
        }
    }
}
