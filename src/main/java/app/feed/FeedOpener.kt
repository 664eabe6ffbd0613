/*
 * Abstracts how a feed screen is opened from a Context.
 */
package app.feed

import android.content.Context

interface FeedOpener {
    fun open(context: Context)
}
