package inapp.message.display

import android.view.animation.Animation
import app.inappmessage.a_2

interface InAppMessageAnimationFactory {
    /**
     * Either animation may be null, so callers must handle having none.
     */
    fun createOpeningAnimation(inAppMessage: a_2): Animation?
    fun createClosingAnimation(inAppMessage: a_2): Animation?
}
