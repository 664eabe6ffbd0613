package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding.InboxMessageItemBinding
import com.dorvobex.lite.data.dataclass.InboxMessage

/**
 * One row of the inbox: the message's headline and summary; a tap hands the message on.
 */
class InboxMessageViewHolder(private val binding: InboxMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(inboxMessage: InboxMessage, onClickListener: (InboxMessage) -> Unit) {
        binding.textTitle.text = inboxMessage.headline
        binding.textSubtitle.text = inboxMessage.summary
        // The click listener is set again on every bind, so a recycled row reports the message it
        // now shows.
        binding.root.setOnClickListener { onClickListener(inboxMessage) }
    }
}
