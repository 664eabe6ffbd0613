/*
 * Declares how opening and closing animations are built for a given in-app message; either may be
 * null.
 */
package inapp.message.display

import android.view.animation.Animation
import com.braze.models.inappmessage.IInAppMessage

interface InAppMessageAnimationFactory {
    fun createOpeningAnimation(inAppMessage: IInAppMessage): Animation?
    fun createClosingAnimation(inAppMessage: IInAppMessage): Animation?
}
