/*
 * Extends c_2 with a nullable close-button view and button views looked up by count.
 */
package com.braze.ui.inappmessage.views

import android.view.View

interface b_2 : c_2 {
    val messageCloseButtonView: View?

    fun getMessageButtonViews(numButtons: Int): List<View>
}
