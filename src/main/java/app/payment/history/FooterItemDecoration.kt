/*
 * Draws a footer view beneath the last adapter item of a RecyclerView without adding it to the
 * adapter. The first getItemOffsets call inflates the footer layout, then measures it to the
 * parent width and lays it out once. After that, the last item gets a bottom offset equal to the
 * footer height. onDrawOver paints the footer into that gap by translating the canvas to the
 * item's bottom-left corner. onDrawOver depends on getItemOffsets having already initialised the
 * lateinit footer.
 */
package app.payment.history

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.R

class FooterItemDecoration : RecyclerView.ItemDecoration() {

    private lateinit var footer: FooterHolder

    private fun measureAndLayout(view: View, parent: RecyclerView) {
        // Width is exact to the parent and height unspecified, so the footer takes its natural
        // height from its content.
        val widthSpec = MeasureSpec.makeMeasureSpec(parent.measuredWidth, MeasureSpec.EXACTLY)
        val heightSpec =
            MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        // The view is laid out at the origin; onDrawOver moves the canvas instead of the view.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (!this::footer.isInitialized) {
            val inflater = LayoutInflater.from(parent.context)
            footer = FooterHolder(inflater.inflate(R.layout.item_footer_transaction_history, parent, false))
            measureAndLayout(footer.getView(), parent)
        }

        // Reserve space below the last item for the footer
        val pos = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        if (itemCount != androidx.recyclerview.widget.RecyclerView.NO_POSITION && pos == itemCount - 1) {
            outRect.bottom = footer.getView().measuredHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // No footer is drawn while item animations are running.
        if (parent.isAnimating)
            return
        // Draw
        val childCount = parent.childCount
        for (layoutPos in 0 until childCount) {
            val child = parent.getChildAt(layoutPos)
            val adapterPos = parent.getChildAdapterPosition(child)
            if (adapterPos == parent.adapter!!.itemCount - 1) { // Last item
                canvas.save()
                canvas.translate(child.left.toFloat(), child.bottom.toFloat())
                footer.getView().draw(canvas)
                canvas.restore()
            }
        }
    }

    class FooterHolder(private val view: View) {
        fun getView(): View {
            return view
        }
    }
}
