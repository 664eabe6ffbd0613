/*
 * Shows a paged list of ListItem entries as either station rows or a footer row. getItemViewType
 * tags each EndOfListItem with footerViewType, onCreateViewHolder uses that tag to pick the footer
 * or station layout, and onBindViewHolder binds by holder type. Each Station is bound together
 * with the click callback given to the constructor.
 */
package com.dorvobex.lite.dranelin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import dranelin.EndOfListItem
import app.station.StationViewHolder
import com.dorvobex.lite.data.local.database.Station
import app.binding.FooterStationListBinding
import app.binding.StationItemBinding

class StationAdapter(private val onNavigationClick: (Station) -> Unit) :
    PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Only two equal Station objects match. Any other pair, even two EndOfListItem
            // entries, counts as different, so DiffUtil handles such an item as a removal plus an
            // insertion rather than keeping it.
            return oldItem is Station && newItem is Station && oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem is Station && newItem is Station && oldItem == newItem
        }
    }

    /**
     * Must differ from the value super.getItemViewType returns, which is 0 by default in
     * RecyclerView.Adapter. Any view type other than this one makes onCreateViewHolder build a
     * station row.
     */
    private val footerViewType = 100

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EndOfListItem -> footerViewType
            else -> super.getItemViewType(position)
        }
    }

    class FooterViewHolder(private val itemBinding: FooterStationListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind() {
            // The footer has no data to bind.
        }
    }

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FooterViewHolder -> {
                holder.bind()
            }

            is StationViewHolder -> {
                // The cast relies on every non-footer position holding a Station, matching the
                // view types chosen in getItemViewType.
                val station = getItem(position) as Station
                holder.bind(station, onNavigationClick)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == footerViewType) {
            // Inflate footer layout
            val binding =
                FooterStationListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            FooterViewHolder(binding)
        } else {
            // Inflate station item layout
            val binding =
                StationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            StationViewHolder(binding)
        }
    }
}
