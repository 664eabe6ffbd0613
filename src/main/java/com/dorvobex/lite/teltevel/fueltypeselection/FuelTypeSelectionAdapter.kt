/*
 * Shows FuelType options in a RecyclerView list. Rows are matched by their type value and are
 * redrawn only when isSelected changes. Each row is bound to its item and to the selection
 * callback given to the constructor, and the row layout comes from ItemFuelTypeBinding.
 */
package com.dorvobex.lite.teltevel.fueltypeselection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.binding.ItemFuelTypeBinding

import com.dorvobex.lite.data.dataclass.FuelType

import fuel.adapter.FuelTypeViewHolder

class FuelTypeSelectionAdapter(
  private val onFuelTypeSelected: (FuelType) -> Unit
) : ListAdapter<FuelType, FuelTypeViewHolder>(DIFF_UTIL) {
  companion object {
		val DIFF_UTIL = object : DiffUtil.ItemCallback<FuelType>() {
			override fun areItemsTheSame(oldItem: FuelType, newItem: FuelType) =
					oldItem.type == newItem.type
			// Only the selection flag is compared, so toggling a choice rebinds just the rows
			// whose isSelected flipped.
			override fun areContentsTheSame(oldItem: FuelType, newItem: FuelType) =
					oldItem.isSelected == newItem.isSelected;
		}
  }

  override fun onBindViewHolder(holder: FuelTypeViewHolder, position: Int) {
    holder.bind(getItem(position), onFuelTypeSelected)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelTypeViewHolder {
    val binding = ItemFuelTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FuelTypeViewHolder(binding)
  }
}
