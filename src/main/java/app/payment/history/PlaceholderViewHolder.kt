/*
 * Holds a divider layout row; bind sets no data on it.
 */
package app.payment.history

import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutDividerBinding

class PlaceholderViewHolder
(private val itemBinding: LayoutDividerBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind() {
        // Do nothing
    }
}
