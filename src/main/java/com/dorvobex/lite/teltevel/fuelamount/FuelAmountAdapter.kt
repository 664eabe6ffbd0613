/*
 * Shows FuelAmount items in a RecyclerView list and hands the click callback given to the
 * constructor to every bound row. DIFF_UTIL decides which rows survive a submitted list and which
 * get redrawn. onCreateViewHolder inflates an AmountItemBinding for each new row, and
 * onBindViewHolder passes that row's item and the callback to the holder.
 */
package com.dorvobex.lite.teltevel.fuelamount

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.binding.AmountItemBinding

import app.fuelamount.FuelAmountViewHolder

import com.dorvobex.lite.data.dataclass.FuelAmount

class FuelAmountAdapter(
    private val onAmountSelected: (FuelAmount) -> Unit
) : ListAdapter<FuelAmount, FuelAmountViewHolder>(
    DIFF_UTIL
) {

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<FuelAmount>() {
            // Example: two fixed 20 entries match by amount, and a custom 35 matches a custom 50
            // because both are custom.
            override fun areItemsTheSame(oldItem: FuelAmount, newItem: FuelAmount): Boolean {
                // Any two custom amounts count as the same item
                return oldItem.amount == newItem.amount || (oldItem.isCustom && newItem.isCustom)
            }

            // Only isSelected is compared, so a matched item whose amount changes while its
            // selection stays the same is not rebound.
            override fun areContentsTheSame(oldItem: FuelAmount, newItem: FuelAmount): Boolean {
                return oldItem.isSelected == newItem.isSelected
            }
        }
    }

    override fun onBindViewHolder(holder: FuelAmountViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onAmountSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelAmountViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = AmountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FuelAmountViewHolder(binding)
    }
}
