/*
 * Shows verification options as rows, each with its value text and a selected marker, and passes a
 * row tap, once debounced, to the click lambda given at construction. ListAdapter diffs each
 * submitted list with DIFF_CALLBACK, so rows are matched by key and rebound only when their value,
 * type or selection changes.
 */
package com.dorvobex.lite.kyc.ui.otherinfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemKycSelectInfoBinding
import app.util.DebouncedClickListener
import verification.selection.VerificationOption

class KycInformationAdapter(
    private var itemClick: (item: VerificationOption) -> Unit,
) : ListAdapter<VerificationOption, KycInformationAdapter.KycInformationViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: KycInformationViewHolder, position: Int) {
        holder.bind(getItem(position), itemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KycInformationViewHolder {
        val binding = ItemKycSelectInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KycInformationViewHolder(binding)
    }

    class KycInformationViewHolder(
        private val binding: ItemKycSelectInfoBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A new listener is set on every bind, so a recycled row's tap always reports the item it
         * currently shows.
         */
        fun bind(item: VerificationOption, itemClick: (item: VerificationOption) -> Unit) {
            binding.textInfoValue.text = item.value
            binding.imageSelected.isVisible = item.isSelected
            // Repeated taps within 800 ms are ignored.
            binding.root.setOnClickListener(object : DebouncedClickListener(800L) {
                override fun onDebouncedClick(view: View) {
                    itemClick.invoke(item)
                }
            })
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VerificationOption>() {
            override fun areItemsTheSame(oldItem: VerificationOption, newItem: VerificationOption): Boolean {
                // Two options with equal keys count as the same row even if their other fields
                // differ; areContentsTheSame then decides whether that row is rebound.
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(oldItem: VerificationOption, newItem: VerificationOption): Boolean {
                // Key is not compared here because areItemsTheSame has already matched it.
                return oldItem.value == newItem.value &&
                    oldItem.type == newItem.type &&
                    oldItem.isSelected == newItem.isSelected
            }
        }
    }
}
