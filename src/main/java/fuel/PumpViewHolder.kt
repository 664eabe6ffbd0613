package fuel

import androidx.recyclerview.widget.RecyclerView
import app.binding.PumpNumberBinding
import com.dorvobex.lite.data.dataclass.Pump

/** One pump of the grid: its number, which picks it when tapped. */
class PumpViewHolder(private val binding: PumpNumberBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pump: Pump, onPumpSelected: (Pump) -> Unit) {
        binding.textView.text = pump.id
        // A new listener is set on every bind, so a recycled row picks the pump it now shows.
        binding.root.setOnClickListener { onPumpSelected(pump) }
    }
}
