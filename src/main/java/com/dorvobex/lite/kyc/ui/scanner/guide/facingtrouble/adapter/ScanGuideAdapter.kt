/*
 * RecyclerView adapter that shows each guide string in its own inflated row. ListAdapter diffs
 * each submitted list against the current one using diffCallback and then updates only the rows
 * that changed.
 */
package com.dorvobex.lite.kyc.ui.scanner.guide.facingtrouble.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScanGuideItemBinding

class ScanGuideAdapter : ListAdapter<String, ScanGuideAdapter.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ScanGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: ScanGuideItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(description: String) {
            binding.textDescription.text = description
        }
    }

    companion object {

        /**
         * Both checks use plain string equality, so a string is its own identity. For example,
         * going from ["A","B"] to ["A","C"] keeps A, removes B and inserts C, and repeated strings
         * count as the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

        }
    }

}
