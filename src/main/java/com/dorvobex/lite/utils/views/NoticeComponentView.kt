/*
 * Displays a notice banner made of a coloured left border and a message. Its text, type and an
 * optional chevron are read from XML attributes when the view is created. The two notice types map
 * to matching border, text and background colours, both in init and in setType. Setters let code
 * change the message, the chevron, the type, the typeface and the click handling later. Only
 * setType also passes the border colour to KeyboardUtils.applyTint, so a type set in XML and the
 * same type set in code are not styled by identical steps.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.LayoutNoticeComponentBinding
import app.util.setOnDebouncedClickListener
import app.main.KeyboardUtils
import com.dorvobex.lite.R

class NoticeComponentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    enum class NoticeType {
        WARNING, ERROR
    }

    private val binding: LayoutNoticeComponentBinding =
        LayoutNoticeComponentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The styled attributes are read in order and recycled at the end, so every read must come
        // before the recycle call.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NoticeComponent)
        binding.textViewMessage.text = styledAttributes.getString(R.styleable.NoticeComponent_noticeText)
        // The integer attribute indexes NoticeType.values(): the default 0 gives WARNING, 1 gives
        // ERROR, and any other value throws an index error.
        val value = NoticeType.values()[styledAttributes.getInt(R.styleable.NoticeComponent_noticeType, 0)]
        when (value) {
            NoticeType.WARNING -> {
                binding.viewLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.status_warning))
                binding.textViewMessage.setTextColor(ContextCompat.getColor(context, R.color.warning_800))
                binding.textViewMessage.setBackgroundColor(ContextCompat.getColor(context, R.color.warning_100))

            }

            NoticeType.ERROR -> {
                binding.viewLeftBorder.setBackgroundColor(ContextCompat.getColor(context, R.color.error_red))
                binding.textViewMessage.setTextColor(ContextCompat.getColor(context, R.color.error_800))
                binding.textViewMessage.setBackgroundColor(ContextCompat.getColor(context, R.color.error_100))
            }
        }
        // The chevron is drawn as the right compound drawable, and resource id 0 clears it.
        val hasClickListener = styledAttributes.getBoolean(R.styleable.NoticeComponent_noticeTextClickable, false)
        binding.textViewMessage.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (hasClickListener) R.drawable.ic_chevron_right_mini else 0, 0
        )
        styledAttributes.recycle()
    }

    /**
     * Uses the same rule as the noticeTextClickable attribute, so code can switch the chevron
     * after inflation.
     */
    fun setChevronVisible(visible: Boolean) {
        binding.textViewMessage.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (visible) R.drawable.ic_chevron_right_mini else 0, 0
        )
    }

    fun setMessage(message: String) {
        binding.textViewMessage.text = message
    }

    /**
     * The lambda overload puts an 800 ms debounced listener on the binding root and marks it
     * clickable so it receives taps.
     */
    fun setOnClickListener(onClick: (View) -> Unit) {
        binding.root.setOnDebouncedClickListener(800, onClick)
        binding.root.isClickable = true
    }

    fun setType(type: NoticeType) {
        // These hold colour resource ids, not resolved colours, and are resolved with
        // ContextCompat.getColor where they are used.
        val color: Int;
        val backgroundColor: Int
        when (type) {
            NoticeType.WARNING -> {
                color = R.color.status_warning
                backgroundColor = R.color.warning_100
                binding.viewLeftBorder.setBackgroundColor(ContextCompat.getColor(context, color))
                binding.textViewMessage.setTextColor(ContextCompat.getColor(context, R.color.warning_800))
            }

            NoticeType.ERROR -> {
                color = R.color.error_red
                backgroundColor = R.color.error_100
                binding.viewLeftBorder.setBackgroundColor(ContextCompat.getColor(context, color))
                binding.textViewMessage.setTextColor(ContextCompat.getColor(context, R.color.error_800))
            }

            else -> {
                return
            }
        }
        // The background is set after the when, using the id chosen by the matching branch.
        binding.textViewMessage.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        // Receives the border colour resource id, for example R.color.error_red for ERROR.
        KeyboardUtils.applyTint(binding.textViewMessage, color)
    }

    /**
     * The typeface applies only to the message text.
     */
    fun setTypeface(typeface: Typeface?) {
        binding.textViewMessage.typeface = typeface
    }
}
