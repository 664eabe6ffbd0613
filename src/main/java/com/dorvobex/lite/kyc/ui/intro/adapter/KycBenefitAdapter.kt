/*
 * Feeds a RecyclerView with two kinds of benefit rows, header rows and data rows, each inflated
 * from its own binding and filled from a KycBenefitItem subtype. Each row's layout resource id is
 * also its view type, so getItemViewType and onCreateViewHolder must list the same ids. Every bind
 * sizes one view per row to the shared measuredWidth and registers a one-shot layout listener.
 * When any such view lays out wider than that value, the value grows and every row is rebound, so
 * those views all end up as wide as the widest one seen.
 */
package com.dorvobex.lite.kyc.ui.intro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemKycBenefitHeaderBinding
import app.binding.KycBenefitDataBinding
import com.dorvobex.lite.R
import kyc.benefit.KycBenefitItem

class KycBenefitAdapter :
    ListAdapter<KycBenefitItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Largest width in pixels seen so far on a header container or upgraded text view. 0 means
     * none has been seen yet, and the value only ever increases.
     */
    private var measuredWidth = 0

    override fun getItemViewType(position: Int): Int {
        // An item that is neither subtype throws IllegalStateException instead of falling back to
        // a default row.
        return when (val item = getItem(position)) {
            is KycBenefitItem.KycBenefitData -> R.layout.item_kyc_benefit_data
            is KycBenefitItem.KycBenefitHeader -> R.layout.item_kyc_benefit_header
            else -> error("unknown type: $item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for this position's view type, so the cast below matches its item
        // subtype.
        when (holder) {
            is HeaderViewHolder -> {
                (getItem(position) as KycBenefitItem.KycBenefitHeader).let {
                    holder.bind(it)
                }
            }
            is DataViewHolder -> {
                (getItem(position) as KycBenefitItem.KycBenefitData).let {
                    holder.bind(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_kyc_benefit_data -> {
                DataViewHolder(KycBenefitDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            R.layout.item_kyc_benefit_header -> {
                HeaderViewHolder(ItemKycBenefitHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> error("unknown type: $viewType")
        }
    }

    inner class DataViewHolder(private val binding: KycBenefitDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(benefitData: KycBenefitItem.KycBenefitData) {
            binding.textDescription.text = benefitData.description
            binding.textBenefitBasic.text = benefitData.basicValue
            binding.textBenefitUpgraded.text = benefitData.upgradedValue
            applyTextWidth(binding.textBenefitUpgraded)
        }
    }

    inner class HeaderViewHolder(private val binding: ItemKycBenefitHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(benefitHeader: KycBenefitItem.KycBenefitHeader) {
            binding.textBenefitBasic.text = benefitHeader.basicTitle
            binding.textBenefitUpgraded.text = benefitHeader.upgradedTitle
            applyContainerWidth(binding.dummyContainer)
        }
    }

    private fun applyContainerWidth(v: FrameLayout) {
        val layoutParams = v.layoutParams as FrameLayout.LayoutParams
        // Skipped while measuredWidth is 0, so the first layout uses the XML width. The params are
        // assigned back so the view picks up the new width.
        if (measuredWidth > 0) {
            layoutParams.width = measuredWidth
            v.layoutParams = layoutParams
        }

        observeLayoutWidth(v)
    }

    private fun applyTextWidth(v: TextView) {
        if (measuredWidth > 0) {
            v.width = measuredWidth
        }

        observeLayoutWidth(v)
    }

    /**
     * A new listener is added on every bind, and each one removes itself after its first callback.
     */
    private fun observeLayoutWidth(v: View) {
        v.viewTreeObserver.addOnGlobalLayoutListener(
            WidthLayoutListener(v)
        )
    }

    private inner class WidthLayoutListener(private val v: View) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so it reacts to only one layout pass.
            v.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Example: rows lay out at 120, 90 and 150 px. The 120 and the 150 each raise
            // measuredWidth and rebind every row, while the 90 does nothing. After a rebind the
            // views already have measuredWidth, so this check fails and the loop stops.
            if (measuredWidth < v.width) {
                measuredWidth = v.width
                notifyDataSetChanged()
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<KycBenefitItem>() {

            override fun areItemsTheSame(oldItem: KycBenefitItem, newItem: KycBenefitItem): Boolean {
                return when {
                    // Any two headers count as the same item, so a header change shows as a
                    // content update. Data rows are matched by description alone.
                    oldItem is KycBenefitItem.KycBenefitHeader && newItem is KycBenefitItem.KycBenefitHeader -> true
                    oldItem is KycBenefitItem.KycBenefitData && newItem is KycBenefitItem.KycBenefitData -> oldItem.description == newItem.description
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: KycBenefitItem, newItem: KycBenefitItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
