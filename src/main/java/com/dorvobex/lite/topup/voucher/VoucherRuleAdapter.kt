package com.dorvobex.lite.topup.voucher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.VoucherRuleItemBinding
import app.util.DateUtils
import app.util.MoneyFormatter
import app.util.PrefixFormat
import com.dorvobex.lite.data.dataclass.VoucherRule

/**
 * The rules of a redeemed voucher, one row each: its name, the credit it gave and until when.
 */
class VoucherRuleAdapter : ListAdapter<VoucherRule, VoucherRuleAdapter.RuleViewHolder>(DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RuleViewHolder(
        VoucherRuleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Each field is set on every bind, so recycled rows keep nothing from the rule they showed
     * before.
     */
    class RuleViewHolder(private val binding: VoucherRuleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rule: VoucherRule) {
            binding.textViewRuleName.text = rule.name
            binding.textViewAmount.text = MoneyFormatter.format(rule.amount, PrefixFormat.WithSpace)
            // A rule with no expiry date shows empty text instead of a stale date.
            binding.textViewExpiryDate.text = rule.expiryDate?.let { DateUtils.formatDateTime(it) }.orEmpty()
        }
    }

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<VoucherRule>() {
            // Rules are matched by name, so two rules with the same name count as one row. A
            // changed amount or date under that name rebinds it.
            override fun areItemsTheSame(oldItem: VoucherRule, newItem: VoucherRule) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: VoucherRule, newItem: VoucherRule) = oldItem == newItem
        }
    }
}
