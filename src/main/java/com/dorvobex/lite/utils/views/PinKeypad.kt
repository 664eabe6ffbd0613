/*
 * Turns taps on ten digit keys and one delete key into calls on an OnKeyListener. Every key shares
 * the single onClick, which tells digits from delete by the view's class. A long press on delete
 * asks the listener to clear everything.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PinKeypadBinding

class PinKeypad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    private val binding: PinKeypadBinding =
        PinKeypadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setListener is called, so key presses before then are dropped.
     */
    private var listener: OnKeyListener? = null

    init {
        binding.keypadButton0.setOnClickListener(this)
        binding.keypadButton1.setOnClickListener(this)
        binding.keypadButton2.setOnClickListener(this)
        binding.keypadButton3.setOnClickListener(this)
        binding.keypadButton4.setOnClickListener(this)
        binding.keypadButton5.setOnClickListener(this)
        binding.keypadButton6.setOnClickListener(this)
        binding.keypadButton7.setOnClickListener(this)
        binding.keypadButton8.setOnClickListener(this)
        binding.keypadButton9.setOnClickListener(this)
        binding.keypadDelete.setOnClickListener(this)
        binding.keypadDelete.setOnLongClickListener {
            listener?.onClear()
            // Returning true consumes the long press, so the delete click does not also fire.
            true
        }
    }

    override fun onClick(v: View?) {
        if (v is TextView) {
            // The key's own label is passed on as the digit, so each key reports whatever text it
            // shows.
            listener?.onDigit(v.text.toString())
        } else if (v is ImageView) {
            listener?.onDelete()
        }
    }

    fun setListener(listener: OnKeyListener) {
        this.listener = listener
    }

    interface OnKeyListener {
        fun onDigit(text: String)
        fun onDelete()
        fun onClear()
    }
}
