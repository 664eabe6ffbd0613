/*
 * Displays a list of benefit strings in a RecyclerView, one row per string. Each list passed to
 * submitList is diffed against the previous one with DIFF_CALLBACK. onCreateViewHolder inflates a
 * row binding, and onBindViewHolder hands the string at that position to BenefitViewHolder.bind,
 * which writes it into the row's text view.
 */
package com.dorvobex.lite.kyc.ui.verified

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.KycVerifiedBenefitBinding

class KycVerifiedAdapter :
    ListAdapter<String, KycVerifiedAdapter.BenefitViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * A plain string has no id apart from its text, so both checks compare by equality. An
         * edited benefit therefore counts as one row removed and another inserted, not as an
         * update of the same row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String,
                newItem: String,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: String,
                newItem: String,
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BenefitViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets the right layout params.
        val binding =
            KycVerifiedBenefitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BenefitViewHolder,
        position: Int,
    ) {
        val benefit = getItem(position)
        holder.bind(benefit)
    }

    class BenefitViewHolder(private val binding: KycVerifiedBenefitBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(benefit: String) {
            binding.textBenefit.text = benefit
        }
    }
}
