package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.DropdownItemBinding

/**
 * The rows of an options popup: one text row per option.
 */
class OptionsAdapter(private val options: List<String>) : BaseAdapter() {

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): String = options[position]

    /**
     * The position doubles as the id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is bound again instead of inflated; convertView must be a row of this
        // same layout.
        val binding = convertView?.let { DropdownItemBinding.bind(it) }
            ?: DropdownItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.listItem.text = options[position]
        return binding.root
    }
}
