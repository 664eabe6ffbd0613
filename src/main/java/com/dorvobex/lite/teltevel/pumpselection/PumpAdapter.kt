/*
 * Displays pumps as tappable rows, inflating one PumpNumberBinding per row and passing each holder
 * its Pump plus the selection callback supplied by the caller.
 */
package com.dorvobex.lite.teltevel.pumpselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.PumpNumberBinding
import com.dorvobex.lite.data.dataclass.Pump
import fuel.PumpViewHolder

/**
 * Adapter for presenting list of available pumps to the user.
 */
class PumpAdapter(
    private val onPumpSelected: (Pump) -> Unit
) : ListAdapter<Pump, PumpViewHolder>(DIFF_UTIL) {

    override fun onBindViewHolder(holder: PumpViewHolder, position: Int) {
        // The same callback instance is handed to every row, so each tap reports its own Pump to
        // one shared handler.
        holder.bind(getItem(position), onPumpSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PumpViewHolder {
        return PumpViewHolder(
            PumpNumberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<Pump>() {
            // Identity is full equality, so a pump with any changed field counts as a removal plus
            // an insertion, and areContentsTheSame then only sees equal items.
            override fun areItemsTheSame(oldItem: Pump, newItem: Pump) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Pump, newItem: Pump) = oldItem == newItem
        }
    }
}
