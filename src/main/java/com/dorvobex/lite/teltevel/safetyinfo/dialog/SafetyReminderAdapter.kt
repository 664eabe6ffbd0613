/*
 * Shows SafetyReminder items in a RecyclerView through ListAdapter, which uses a DiffUtil callback
 * to compare submitted lists. Each holder inflates one item binding and sets the description text
 * and the image from the reminder.
 */
package com.dorvobex.lite.teltevel.safetyinfo.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SafetyReminderItemBinding
import app.alsatro.SafetyReminder

class SafetyReminderAdapter : ListAdapter<SafetyReminder, SafetyReminderAdapter.ReminderViewHolder>(diffCallback) {
  companion object {
    private val diffCallback: DiffUtil.ItemCallback<SafetyReminder> = ReminderDiffCallback()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
    // Passing false for attachToParent leaves it to RecyclerView to add the item view to the
    // parent.
    val inflater = LayoutInflater.from(parent.context)

    return ReminderViewHolder(
      SafetyReminderItemBinding.inflate(inflater, parent, false)
    )
  }

  override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  private class ReminderDiffCallback : DiffUtil.ItemCallback<SafetyReminder>() {
    /**
     * Items are matched by description alone, so two reminders with the same text but different
     * images count as the same item that has changed.
     */
    override fun areItemsTheSame(
      oldItem: SafetyReminder,
      newItem: SafetyReminder
    ): Boolean =
      oldItem.description == newItem.description

    override fun areContentsTheSame(
      oldItem: SafetyReminder,
      newItem: SafetyReminder
    ): Boolean =
      oldItem == newItem
  }

  class ReminderViewHolder(
    private val binding: SafetyReminderItemBinding,
  ) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both fields are set on every bind, so a recycled holder keeps no values from its previous
     * item.
     */
    fun bind(reminder: SafetyReminder) {
      binding.apply {
        descriptionText.text = reminder.description
        reminderImage.setImageResource(reminder.imageRes)
      }
    }
  }
}
