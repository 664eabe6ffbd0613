/*
 * Opens AppboyFeedActivity from the given Context, copying the extras into the intent only when
 * they are not null. Any exception from building or starting the intent is logged at error
 * priority and swallowed, so callers never see open fail.
 */
package app.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.logging.AppLogger
import com.appboy.enums.Channel
import com.appboy.ui.activities.AppboyFeedActivity

open class FeedActivityOpener(
    private val extras: Bundle?,
    private val channel: Channel
) : FeedOpener {

    override fun open(context: Context) {
        try {
            val intent = Intent(context, AppboyFeedActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.log(this, AppLogger.Priority.E, e, false) { "AppboyFeedActivity was not opened successfully." }
        }
    }
}
