package app.fuelamount

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.AmountItemBinding
import app.util.MoneyFormatter
import app.util.PrefixFormat
import app.util.ScaleMode
import com.dorvobex.lite.data.dataclass.FuelAmount

/**
 * One amount of the preset grid: the amount with its currency, or the "other" label for the
 * custom amount until the user has entered one.
 */
class FuelAmountViewHolder(private val binding: AmountItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(fuelAmount: FuelAmount, onAmountSelected: (FuelAmount) -> Unit) {
        // A custom amount shows its value only while selected; until then the "other" label stands
        // in. Preset amounts always show their value.
        val showsAmount = !fuelAmount.isCustom || fuelAmount.isSelected
        binding.textOther.isVisible = !showsAmount
        binding.textAmount.isVisible = showsAmount
        binding.textCurrency.isVisible = showsAmount
        // The text is set even while hidden, so a recycled row never keeps the previous amount.
        binding.textAmount.text = MoneyFormatter.format(fuelAmount.amount, PrefixFormat.NoPrefix, ScaleMode.IntegerOrTwoDecimals)
        binding.root.isSelected = fuelAmount.isSelected
        binding.root.setOnClickListener { onAmountSelected(fuelAmount) }
    }
}
