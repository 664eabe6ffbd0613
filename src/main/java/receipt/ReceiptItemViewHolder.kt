package receipt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReceiptProductItemBinding
import com.dorvobex.lite.data.dataclass.ReceiptItem

class ReceiptItemViewHolder(private val binding: ReceiptProductItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(product: ReceiptItem) {
        binding.textViewItemTitle.text = product.title
        // A null subsidised description hides the subsidised line; a non-null one makes it
        // visible and sets its text.
        product.subsidisedDescription?.let {
            binding.textViewSubsidisedItemDescription.apply {
                visibility = View.VISIBLE
                text = it
            }
        } ?: run { binding.textViewSubsidisedItemDescription.visibility = View.GONE }
        binding.textViewItemDescription.text = product.description
        binding.textViewItemPrice.text = product.price
    }

}
