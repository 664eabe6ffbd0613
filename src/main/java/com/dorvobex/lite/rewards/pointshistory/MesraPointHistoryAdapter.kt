/*
 * Shows a paged list that mixes month headers, point-history rows and dividers in a RecyclerView.
 * getItemViewType maps each item subclass to a layout id, onCreateViewHolder builds a holder from
 * that id, and onBindViewHolder casts the holder from the item's type again, so these three must
 * stay in step. Row taps reach the lambda passed to the constructor. DIFF_CALLBACK tells paging
 * which items keep their identity across updates.
 */
package com.dorvobex.lite.rewards.pointshistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateHeaderBinding
import app.binding.LayoutDividerBinding
import app.binding.MesraPointHistoryBinding
import app.payment.history.PlaceholderViewHolder
import app.util.DateFormats
import app.util.DateUtils
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PointHistory
import com.dorvobex.lite.data.local.database.PointHistoryListItem

class MesraPointHistoryAdapter(
    private val onItemClickListener: (PointHistory) -> Unit
) :
    PagingDataAdapter<PointHistoryListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts work because getItemViewType gave the same position the matching layout
        // id. getItem is called again in each branch only to cast the item to its subtype.
        when (getItem(position)) {
            is PointHistoryListItem.MonthHeaderItem -> {
                (holder as MonthHeaderViewHolder).bind(getItem(position) as PointHistoryListItem.MonthHeaderItem)
            }
            is PointHistoryListItem.PointHistoryItem -> {
                (holder as PointHistoryViewHolder).bind(
                    (getItem(position) as PointHistoryListItem.PointHistoryItem).pointHistoryItem,
                    onItemClickListener
                )
            }
            is PointHistoryListItem.DividerItem -> {
                (holder as PlaceholderViewHolder).bind()
            }
            else -> {
                // null placeholders are not bound
            }
        }
    }

    /**
     * The header and divider ids get their own holders; any other id, including the
     * item_transaction id that point-history rows report, falls to the last branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.layout_date_header -> {
                MonthHeaderViewHolder(
                    DateHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            R.layout.layout_divider -> {
                PlaceholderViewHolder(
                    LayoutDividerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                PointHistoryViewHolder(
                    MesraPointHistoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PointHistoryListItem.MonthHeaderItem -> R.layout.layout_date_header
            is PointHistoryListItem.PointHistoryItem -> R.layout.item_transaction
            is PointHistoryListItem.DividerItem -> R.layout.layout_divider
            null -> throw UnsupportedOperationException("Unknown view")
        }
    }

    class PointHistoryViewHolder(
        private val binding: MesraPointHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pointHistory: PointHistory, onItemClickListener: (PointHistory) -> Unit) {
            // The title, amount and date are reset on every bind, so a recycled holder never shows
            // the previous row's text.
            binding.textTitle.text = pointHistory.title
            with(binding) {
                // The amount comes from extractAmount and is placed in the point_pts string
                // resource using the item view's context.
                textAmount.text =
                    itemView.context.getString(
                        R.string.point_pts,
                        pointHistory.extractAmount()
                    )
            }
            binding.textDate.text =
                DateUtils.formatDate(pointHistory.createdAt, DateFormats.getDayMonthPattern())

            // FAILED shows only the failed label, PENDING shows only the processing label, and any
            // other status hides both. Visibility is set on both labels every time because holders
            // are reused.
            binding.textViewStatusFailed.visibility =
                if (pointHistory.status == PointHistory.Status.FAILED) View.VISIBLE else View.GONE

            binding.textViewStatusProcessing.visibility =
                if (pointHistory.status == PointHistory.Status.PENDING) View.VISIBLE else View.GONE

            // A new listener replaces the old one on each bind, so a recycled row reports its
            // current item. Taps go through DebouncedClickListener with 800L, and only
            // onDebouncedClick forwards the item.
            binding.root.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    onItemClickListener(pointHistory)
                }
            })
        }
    }

    class MonthHeaderViewHolder(
        private val binding: DateHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(monthHeaderItem: PointHistoryListItem.MonthHeaderItem) {
            binding.textMonthYear.text = monthHeaderItem.monthYearName
            // isAllCaps changes only how the month name is displayed; monthYearName itself is
            // unchanged.
            binding.textMonthYear.isAllCaps = true
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter instance through the companion object.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PointHistoryListItem>() {

            override fun areItemsTheSame(
                oldItem: PointHistoryListItem,
                newItem: PointHistoryListItem
            ): Boolean {
                // Rows match by id and headers by monthYearName. For example, two headers with the
                // same monthYearName count as the same item. A divider never matches anything, not
                // even another divider, so the diff treats dividers as removed and inserted.
                return (oldItem is PointHistoryListItem.PointHistoryItem &&
                    newItem is PointHistoryListItem.PointHistoryItem &&
                    oldItem.pointHistoryItem.id == newItem.pointHistoryItem.id) || (
                    oldItem is PointHistoryListItem.MonthHeaderItem &&
                        newItem is PointHistoryListItem.MonthHeaderItem &&
                        oldItem.monthYearName == newItem.monthYearName
                    )
            }

            // Once two items share an identity, the equals of the item types decides whether the
            // row is rebound.
            override fun areContentsTheSame(
                oldItem: PointHistoryListItem,
                newItem: PointHistoryListItem
            ): Boolean = oldItem == newItem
        }
    }
}
