package app.main

import com.dorvobex.lite.R

/**
 * The attribute sets that the app's own views read from their layouts.
 */
object StyleableAttrs {
    val SetelTextInputLayout: IntArray = R.styleable.SetelTextInputLayout
    val NoticeComponent: IntArray = R.styleable.NoticeComponent
    val setelEditText: IntArray = R.styleable.SetelEditText
}
