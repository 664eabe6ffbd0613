/*
 * Declares how a rendered in-app message view is turned into an InAppMessageViewWrapper. Each
 * method takes the message, its lifecycle listener, the Braze configuration, optional opening and
 * closing animations and an optional clickable view. Both methods return a wrapper, and they
 * differ only in whether a list of button views and a close button view are also passed in.
 */
package inapp.message.display

import android.view.View
import android.view.animation.Animation
import com.braze.models.inappmessage.IInAppMessage
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

interface InAppMessageViewWrapperFactory {
    fun createWrapper(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?,
        buttons: List<View>?,
        closeButton: View?
    ): InAppMessageViewWrapper

    fun createWrapperBasic(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?
    ): InAppMessageViewWrapper
}
