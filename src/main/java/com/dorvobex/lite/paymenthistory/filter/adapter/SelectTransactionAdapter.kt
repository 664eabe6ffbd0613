/*
 * Lists transaction types as checkbox rows and forwards a tapped row to onTypeSelected. Items
 * arrive through ListAdapter's submitList. DiffUtil treats rows with the same transactionType as
 * one row and rebinds that row when the whole item no longer equals the old one, as when
 * isSelected is toggled. Each holder's bind sets the click listener, the check state and the
 * title, and hides the divider on the last row.
 */
package com.dorvobex.lite.paymenthistory.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentHistorySelectTypeBinding
import app.util.DebouncedClickListener
import transaction.filter.ItemTransaction

class SelectTransactionAdapter(private val onTypeSelected: (ItemTransaction) -> Unit) :
    ListAdapter<ItemTransaction, SelectTransactionAdapter.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ItemTransaction>() {
            // Matching on transactionType keeps a row in place when only its selection changes.
            override fun areItemsTheSame(
                oldItem: ItemTransaction,
                newItem: ItemTransaction
            ): Boolean =
                oldItem.transactionType == newItem.transactionType

            override fun areContentsTheSame(
                oldItem: ItemTransaction,
                newItem: ItemTransaction
            ): Boolean =
                oldItem == newItem
        }
    }

    class ViewHolder(private val binding: PaymentHistorySelectTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            itemSelectType: ItemTransaction,
            itemCount: Int,
            onTypeSelected: (ItemTransaction) -> Unit
        ) {
            // The listener goes on the row root, not the checkbox, and is set again on each bind
            // so that a recycled holder reports its current item.
            binding.root.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    onTypeSelected(itemSelectType)
                }
            })
            with(binding.checkbox) {
                isChecked = itemSelectType.isSelected
                // titleRes is a string resource id resolved with the row's context.
                text = binding.root.context.getString(itemSelectType.transactionType.titleRes)
            }

            // Compares against the count passed from the adapter; with 3 items, only position 2
            // hides its divider.
            if (absoluteAdapterPosition == itemCount - 1) {
                binding.divider.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemCount, onTypeSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PaymentHistorySelectTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
