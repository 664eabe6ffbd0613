package com.dorvobex.lite.paymenthistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateHeaderBinding
import app.binding.LayoutDividerBinding
import app.binding.TransactionItemBinding
import app.payment.history.MonthHeaderViewHolder
import app.payment.history.PlaceholderViewHolder
import app.payment.history.TransactionViewHolder
import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.local.database.PaymentTransactionListItem

/** The payment history rows: month headers, transactions and the dividers between them. */
class PaymentTransactionAdapter(
    private val onItemClickListener: (PaymentTransaction) -> Unit
) : PagingDataAdapter<PaymentTransactionListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With placeholders, getItem gives null for a row not loaded yet, and that row is left
        // unbound.
        when (val item = getItem(position)) {
            is PaymentTransactionListItem.MonthHeaderItem -> (holder as MonthHeaderViewHolder).bind(item)
            is PaymentTransactionListItem.PaymentTransactionItem ->
                (holder as TransactionViewHolder).bind(item.paymentTransaction, onItemClickListener)
            is PaymentTransactionListItem.DividerItem -> (holder as PlaceholderViewHolder).bind()
            null -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id from getItemViewType, which keeps the casts in
        // onBindViewHolder matched to the holder made here.
        return when (viewType) {
            R.layout.layout_date_header -> MonthHeaderViewHolder(DateHeaderBinding.inflate(inflater, parent, false))
            R.layout.layout_divider -> PlaceholderViewHolder(LayoutDividerBinding.inflate(inflater, parent, false))
            else -> TransactionViewHolder(TransactionItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * A null placeholder falls to else and gets a transaction row until its item loads.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PaymentTransactionListItem.MonthHeaderItem -> R.layout.layout_date_header
        is PaymentTransactionListItem.DividerItem -> R.layout.layout_divider
        else -> R.layout.item_transaction
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaymentTransactionListItem>() {
            // Transactions match by id, so a changed transaction updates its row in place. Headers
            // and dividers match only when equal.
            override fun areItemsTheSame(oldItem: PaymentTransactionListItem, newItem: PaymentTransactionListItem): Boolean =
                (oldItem is PaymentTransactionListItem.PaymentTransactionItem &&
                    newItem is PaymentTransactionListItem.PaymentTransactionItem &&
                    oldItem.paymentTransaction.id == newItem.paymentTransaction.id) || oldItem == newItem

            // A row is redrawn only when its item is no longer equal to the old one.
            override fun areContentsTheSame(oldItem: PaymentTransactionListItem, newItem: PaymentTransactionListItem): Boolean =
                oldItem == newItem
        }
    }
}
