/*
 * Binds one fuel type to a list row. The row shows the localized name, an icon tinted with the
 * fuel's colour and the selected state. Two quota rows appear only when a subsidy breakdown exists
 * and is marked eligible. A tap passes the bound fuel type to the callback given at bind time.
 */
package fuel.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFuelTypeBinding
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.FuelType
import util.format

class FuelTypeViewHolder(private val binding: ItemFuelTypeBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(fuelType: FuelType, onFuelTypeSelected: (FuelType) -> Unit) {
        binding.fuelName.text = fuelType.getFuelTypeName(binding.root.context)
        binding.fuelColorIcon.setColorFilter(ContextCompat.getColor(binding.root.context, fuelType.colorRes))

        // With no breakdown, both quota rows are hidden, so a recycled row never keeps the quota
        // values of an earlier item.
        fuelType.subsidyBreakdown?.let {
            binding.currentQuotaLayout.visibility =
                if (it.isEligibleSubsidy) View.VISIBLE else View.GONE
            binding.currentQuota.text = itemView.context.getString(
                R.string.litre_string, it.remainingSubsidy.format(3)
            )
            binding.quotaUsedLayout.visibility =
                if (it.isEligibleSubsidy) View.VISIBLE else View.GONE
            // The used quantity is shown with its sign flipped, so a subsidizedQuantity of 2.5 is
            // formatted as -2.5.
            binding.quotaUsed.text = itemView.context.getString(
                R.string.litre_string, (-it.subsidizedQuantity).format(3)
            )
        } ?: run {
            binding.currentQuotaLayout.visibility = View.GONE
            binding.quotaUsedLayout.visibility = View.GONE
        }

        with(binding.root) {
            isSelected = fuelType.isSelected

            // Each bind replaces the previous listener, so a recycled row always reports the fuel
            // type bound to it most recently.
            setOnClickListener {
                onFuelTypeSelected(fuelType)
            }
        }
    }
}
