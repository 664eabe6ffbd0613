package com.dorvobex.lite.selectpaymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentMethodItemBinding
import app.util.MoneyFormatter
import app.util.PrefixFormat
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelType
import com.dorvobex.lite.data.local.database.PaymentMethod

/**
 * The payment methods to choose from, the one in use checked; the wallet shows its balance. With a
 * subsidised [fuelType], a method that can't take the subsidy says so.
 */
class PaymentMethodAdapter(
    private val fuelType: FuelType?,
    private val onPaymentMethodSelected: (PaymentMethod) -> Unit
) : ListAdapter<PaymentMethod, PaymentMethodAdapter.PaymentMethodViewHolder>(DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentMethodViewHolder(
        PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) = holder.bind(getItem(position))

    inner class PaymentMethodViewHolder(private val binding: PaymentMethodItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(paymentMethod: PaymentMethod) {
            val context = binding.root.context
            binding.paymentMethodImage.setImageResource(paymentMethod.type.iconRes)
            binding.paymentMethodText.text = context.getString(paymentMethod.type.displayNameRes)
            // Only an eligible fuel type and a method stating false give the notice; a null fuel
            // type or a null isSubsidySupported never does.
            val subsidyNotApplicable = fuelType?.subsidyBreakdown?.isEligibleSubsidy == true &&
                paymentMethod.isSubsidySupported == false
            // The subsidy notice takes the place of the wallet balance.
            binding.paymentMethodLabel.text = when {
                subsidyNotApplicable -> context.getString(R.string.subsidy_not_applicable)
                paymentMethod.isSetelWallet -> MoneyFormatter.formatCurrency(paymentMethod.balance, PrefixFormat.WithSpace)
                else -> ""
            }
            // An empty label is hidden rather than left as a blank row.
            binding.paymentMethodLabel.isVisible = binding.paymentMethodLabel.text.isNotEmpty()
            binding.inUseRadio.isChecked = paymentMethod.isInUse
            // The radio only shows the state, and taps on it fall through to the row's listener.
            binding.inUseRadio.isClickable = false
            // A disabled row doesn't fire its click, so a blocked method can't be picked.
            binding.root.isEnabled = !paymentMethod.isBlocked
            binding.root.setOnClickListener { onPaymentMethodSelected(paymentMethod) }
        }
    }

    private companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<PaymentMethod>() {
            // The same id is the same row, even after its balance or in-use flag changes.
            override fun areItemsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) = oldItem == newItem
        }
    }
}
