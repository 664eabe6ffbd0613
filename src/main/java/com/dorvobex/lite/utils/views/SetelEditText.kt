/*
 * An edit field that a styleable attribute can switch into a ten-digit phone input with leading
 * zeros removed. It installs ActionModeCallback for the selection and insertion menus. It also
 * collapses every selection to a cursor at its end.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dorvobex.lite.R
import app.util.ActionModeCallback

class SetelEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetelEditText)

        // Value 1 turns on phone mode, while any other value, or no attribute, leaves the field as
        // styled.
        if (typedArray.getInt(R.styleable.SetelEditText_setelInputType, 0) == 1) {
            inputType = InputType.TYPE_CLASS_PHONE
            filters = arrayOf(digitFilter, InputFilter.LengthFilter(10))
            keyListener = DigitsKeyListener.getInstance("0123456789")
        }

        typedArray.recycle()

        customSelectionActionModeCallback = ActionModeCallback()

        // The insertion callback setter only exists from API 23 onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            customInsertionActionModeCallback = ActionModeCallback()
        }
    }

    // Keeps the cursor at the end of any selection
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (text != null) {
            setSelection(selEnd, selEnd)
        }

        super.onSelectionChanged(selStart, selEnd)
    }

    // Strips leading zeros from input inserted at the start of the field
    private val digitFilter = InputFilter { source, _, _, dest, dstart, _ ->
        var result: String? = null

        if (dstart == 0) {
            if (source.startsWith("0")) {
                result = source.toString()

                // Input at position 0 loses all its leading zeros: pasting "0012" inserts "12",
                // and typing "0" into an empty field inserts nothing.
                while (result!!.startsWith("0")) result = result!!.substring(1)
            }
        }

        result
    }
}
