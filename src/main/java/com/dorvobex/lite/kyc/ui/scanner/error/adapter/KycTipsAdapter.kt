/*
 * Shows a list of tip strings as numbered rows, where each row's number is its binding adapter
 * position plus one, written at bind time. Diffing compares strings by equality for both identity
 * and contents, so two equal tips are treated as the same item.
 */
package com.dorvobex.lite.kyc.ui.scanner.error.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.KycTipsItemBinding

class KycTipsAdapter : ListAdapter<String, KycTipsAdapter.TipViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val binding = KycTipsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.bindDescription(getItem(position))
    }

    class TipViewHolder(private val binding: KycTipsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindDescription(description: String) {
            binding.textDescription.text = description
            // The number comes from the holder's current adapter position, so position 0 shows "1"
            // and position 2 shows "3".
            binding.textNumber.text = (bindingAdapterPosition + 1).toString()
        }
    }

    /**
     * Both checks use plain string equality: with a string as the only data, an item that is the
     * same is also unchanged.
     */
    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean = (oldItem == newItem)

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean = (oldItem == newItem)
    }

    companion object {
        private val DIFF_CALLBACK = DiffCallback()
    }
}
