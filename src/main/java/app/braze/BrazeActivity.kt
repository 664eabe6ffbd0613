/*
 * Ties Braze to the activity lifecycle: onStart opens a Braze session and onStop closes it, while
 * the in-app message manager is registered from onResume until onPause.
 */
package app.braze

import androidx.fragment.app.FragmentActivity
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager

/**
 * Subclasses that override these callbacks must still call super, or the session and
 * message-manager calls for that activity are skipped.
 */
open class BrazeActivity : FragmentActivity() {
    override fun onPause() {
        super.onPause()
        BrazeInAppMessageManager.getInstance()
            .unregisterInAppMessageManager(/* activity = */ this)
    }

    override fun onResume() {
        super.onResume()
        BrazeInAppMessageManager.getInstance()
            .registerInAppMessageManager(/* activity = */ this)
    }

    override fun onStart() {
        super.onStart()
        val braze: Braze = Braze.getInstance(context = this)
        braze.openSession(/* activity = */ this)
    }

    override fun onStop() {
        super.onStop()
        val braze: Braze = Braze.getInstance(context = this)
        braze.closeSession(/* activity = */ this)
    }

}
