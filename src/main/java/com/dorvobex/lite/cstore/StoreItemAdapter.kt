/*
 * Shows the items of a store order as RecyclerView rows. Each row has the item name, a line with
 * quantity and unit price, the total amount, and an optional nested list of sub-items. Lists
 * passed to the ListAdapter are diffed with DIFF_UTIL. Each item then reaches ItemViewHolder.bind
 * through getItem in onBindViewHolder. bind rebuilds the sub-item views on every call, because
 * holders are reused for different positions.
 */
package com.dorvobex.lite.cstore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.ReceiptProductItemBinding
import app.binding.StoreSubitemBinding

import app.util.PrefixFormat
import util.formatAmount as formatCurrency
import util.formatQuantity

import com.dorvobex.lite.R
import com.dorvobex.lite.data.remote.responses.StoreOrderItem

class StoreItemAdapter :
    ListAdapter<StoreOrderItem, StoreItemAdapter.ItemViewHolder>(
        DIFF_UTIL,
    ) {
    companion object {
        /**
         * Both callbacks compare with equals, so an item whose fields change counts as a different
         * item. The diff then reports a removal and an insertion instead of an in-place change.
         * areContentsTheSame only runs for items that are already equal, so it always returns
         * true.
         */
        val DIFF_UTIL =
            object : DiffUtil.ItemCallback<StoreOrderItem>() {
                override fun areItemsTheSame(
                    oldItem: StoreOrderItem,
                    newItem: StoreOrderItem,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: StoreOrderItem,
                    newItem: StoreOrderItem,
                ): Boolean = oldItem == newItem
            }
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    /**
     * viewType is ignored, so every row uses the receipt product layout. It is inflated with
     * attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val receiptBinding = ReceiptProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(receiptBinding)
    }

    class ItemViewHolder(private val binding: ReceiptProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StoreOrderItem) {
            with(itemView.context) {
                with(binding.layoutSubItems) {
                    // A holder may have shown another item before. Old sub-item views are cleared
                    // first; otherwise rows would keep sub-items from earlier binds.
                    removeAllViews()
                    // Null and empty lists both hide the container. For example, subItems = null
                    // gives GONE, and the forEach below is skipped entirely.
                    visibility = if (item.subItems.isNullOrEmpty()) View.GONE else View.VISIBLE
                    item.subItems?.forEach { subItem ->
                        val subItemBinding =
                            StoreSubitemBinding.inflate(
                                LayoutInflater.from(itemView.context),
                                binding.layoutSubItems,
                                false,
                            )
                        // The store_sub_item_title string resource gets two arguments: the
                        // formatted quantity and the sub-item name.
                        subItemBinding.text.text =
                            getString(
                                R.string.store_sub_item_title,
                                subItem.quantity.formatQuantity(),
                                subItem.name,
                            )
                        binding.layoutSubItems.addView(subItemBinding.root.rootView)
                    }
                }
                binding.textViewItemTitle.text = item.name
                binding.textViewItemDescription.text =
                    getString(
                        R.string.store_item_description,
                        item.quantity.formatQuantity(),
                        item.unitPrice.formatCurrency(prefixFormat = PrefixFormat.WithoutSpace),
                    )
                // The row shows item.amount as given; it is not computed here from quantity and
                // unitPrice.
                binding.textViewItemPrice.text = item.amount.formatCurrency(prefixFormat = PrefixFormat.WithoutSpace)
            }
        }
    }
}
