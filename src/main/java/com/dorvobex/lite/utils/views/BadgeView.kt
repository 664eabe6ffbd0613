package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.binding.BadgeViewBinding
import com.dorvobex.lite.R

/**
 * A small coloured label for a status; the badge type gives its colours.
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    enum class BadgeType(@ColorRes val background: Int, @ColorRes val textColor: Int) {
        GREY(R.color.badge_grey_background, R.color.badge_grey_text),
        GREEN(R.color.badge_green_background, R.color.badge_green_text),
        YELLOW(R.color.badge_yellow_background, R.color.badge_yellow_text),
        RED(R.color.badge_red_background, R.color.badge_red_text)
    }

    /**
     * Attached to this FrameLayout, so the badge layout becomes its child.
     */
    private val binding = BadgeViewBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence
        get() = binding.statusBadge.text
        set(value) {
            binding.statusBadge.text = value
        }

    var badgeViewType: BadgeType = BadgeType.GREY
        set(value) {
            // The colours are applied on every set, even when the type is the same.
            field = value
            binding.statusBadge.setBackgroundColor(ContextCompat.getColor(context, value.background))
            binding.statusBadge.setTextColor(ContextCompat.getColor(context, value.textColor))
        }

    init {
        // A property's initial value does not run its setter, so GREY is set again here for its
        // colours to take effect.
        badgeViewType = BadgeType.GREY
    }
}
