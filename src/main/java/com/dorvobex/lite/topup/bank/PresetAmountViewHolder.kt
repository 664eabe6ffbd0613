/*
 * Fills one RecyclerView row for a top-up amount: preset amounts show the currency and number,
 * custom amounts show only the other label, and a tap hands that amount to the caller's callback.
 */
package com.dorvobex.lite.topup.bank

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AmountItemBinding
import app.util.DebouncedClickListener

/**
 * Update the recycle view item with data from [TopupAmount]
 */
class PresetAmountViewHolder(
    private val binding: AmountItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        topupPresetAmount: TopupAmount,
        onAmountSelected: (TopupAmount) -> Unit
    ) {
        if (topupPresetAmount is TopupAmount.PresetAmount) {
            binding.textCurrency.visibility = View.VISIBLE
            binding.textAmount.visibility = View.VISIBLE
            binding.textOther.visibility = View.INVISIBLE
            // toInt() drops any fraction, so 50.75 would show as 50.
            binding.textAmount.text = topupPresetAmount.monetaryAmount.toInt().toString()
        } else if (topupPresetAmount is TopupAmount.CustomAmount) {
            binding.textCurrency.visibility = View.INVISIBLE
            binding.textAmount.visibility = View.INVISIBLE
            binding.textOther.visibility = View.VISIBLE
        }

        // Set on every bind, so a recycled row reports the amount it currently shows; the listener
        // gets 800 ms as its debounce interval.
        binding.root.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                onAmountSelected(topupPresetAmount)
            }
        })
    }
}
