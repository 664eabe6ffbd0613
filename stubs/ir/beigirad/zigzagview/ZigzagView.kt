// Stands in for the ZigzagView library (a card with a torn-paper edge), which no registry serves.
package ir.beigirad.zigzagview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The receipt card: its children are laid out as in a ConstraintLayout; the zigzag edge is not
 * drawn.
 */
class ZigzagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr)
