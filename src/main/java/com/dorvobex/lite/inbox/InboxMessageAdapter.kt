/*
 * Adapts a list of InboxMessage to rows in the inbox RecyclerView, passing each row the shared
 * click callback. ListAdapter diffs each submitted list against the previous one using the
 * DIFF_UTIL callback, so callers only call submitList.
 */
package com.dorvobex.lite.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorvobex.lite.data.dataclass.InboxMessage
import app.binding.InboxMessageItemBinding
import viewholder.InboxMessageViewHolder

class InboxMessageAdapter(private var onClickListener: (InboxMessage) -> Unit) :
    ListAdapter<InboxMessage, InboxMessageViewHolder>(DIFF_UTIL) {

    override fun onBindViewHolder(holder: InboxMessageViewHolder, position: Int) {
        val inboxMessage = getItem(position)
        // The same callback is given to every holder on each bind, so rebinding a reused holder
        // points its click at the current message.
        holder.bind(inboxMessage, onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxMessageViewHolder {
        val binding = InboxMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InboxMessageViewHolder(binding)
    }

    companion object {
        /**
         * Both checks use ==, so a message whose content changed counts as a different item,
         * removed and inserted rather than updated in place.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<InboxMessage>() {
            override fun areContentsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean {
                return oldItem == newItem
            }

        }
    }
}
