/*
 * Lists top-up amounts and passes each item, with the selection callback, to a
 * PresetAmountViewHolder when it is bound. List updates go through DIFF_UTIL, so submitting a new
 * list rebinds only the rows that changed.
 */
package com.dorvobex.lite.topup.bank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.AmountItemBinding

class TopupPresetAmountAdapter(private val onAmountSelected: (TopupAmount) -> Unit) :
    ListAdapter<TopupAmount, PresetAmountViewHolder>(DIFF_UTIL) {

    override fun onBindViewHolder(holder: PresetAmountViewHolder, position: Int) {
        holder.bind(topupPresetAmount = getItem(position), onAmountSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PresetAmountViewHolder(
        AmountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<TopupAmount> = object : DiffUtil.ItemCallback<TopupAmount>() {

            override fun areItemsTheSame(oldItem: TopupAmount, newItem: TopupAmount): Boolean {
                // Preset rows match by monetary amount, while any two CustomAmount items count as
                // the same row, so a changed custom amount updates that row in place instead of
                // removing and re-adding it.
                return (oldItem is TopupAmount.PresetAmount && newItem is TopupAmount.PresetAmount && oldItem.monetaryAmount == newItem.monetaryAmount) ||
                    (oldItem is TopupAmount.CustomAmount && newItem is TopupAmount.CustomAmount)
            }

            override fun areContentsTheSame(oldItem: TopupAmount, newItem: TopupAmount): Boolean {
                return oldItem == newItem
            }
        }

    }
}
