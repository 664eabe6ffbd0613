package com.dorvobex.lite.utils.itemdecoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import items.ItemSource

/**
 * Draws the divider after each item for which [condition] holds, given the list's items and the
 * item's position.
 */
class ConditionalDividerItemDecoration<T>(
    private val orientation: Int,
    private val condition: (ItemSource<T>, Int) -> Boolean,
    private val itemSource: ItemSource<T>
) : RecyclerView.ItemDecoration() {

    /**
     * Null until setDivider is called. Until then nothing is offset or drawn.
     */
    private var divider: Drawable? = null

    fun setDivider(drawable: Drawable) {
        divider = drawable
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION comes for views being removed or not yet bound. condition is never called
        // with it.
        return divider != null && position != RecyclerView.NO_POSITION && condition(itemSource, position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        if (divider == null || !hasDivider(view, parent)) {
            // Items with no divider get no offset, so no space is reserved for them.
            outRect.setEmpty()
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The space is reserved below the item when vertical and to its right when horizontal,
            // which is where onDraw paints the divider.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(child, parent)) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the divider with its item while it animates.
                val top = child.bottom + child.translationY.toInt()
                // Spans the list's width less its left and right padding.
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
