package inapp.message.display

import android.view.View
import android.view.animation.Animation
import app.inappmessage.a_2
import w2.d_2
import y3.h_2

interface InAppMessageViewWrapperFactory {
    /**
     * The animations, the clickable view, the buttons and the close button are nullable; pass null
     * for any the view lacks.
     */
    fun createWrapper(
        inAppMessageView: View,
        inAppMessage: a_2,
        inAppMessageViewLifecycleListener: h_2,
        configurationProvider: d_2,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?,
        buttons: List<View>?,
        closeButton: View?
    ): InAppMessageViewWrapper

    /**
     * Same as createWrapper, but with no buttons or close button parameters.
     */
    fun createWrapperBasic(
        inAppMessageView: View,
        inAppMessage: a_2,
        inAppMessageViewLifecycleListener: h_2,
        configurationProvider: d_2,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?
    ): InAppMessageViewWrapper
}
