/*
 * Ties the chat button to each activity's lifecycle: attach on creation, save its position on
 * pause, restore it on resume and remove it on destruction. Attach, save and restore are skipped
 * for activities whose qualified class name is in ZendeskChatManager.excludeActivities.
 */
package com.dorvobex.lite.zendesk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ZendeskLifecycleCallbacks(
    private val zendeskChatManager: ZendeskChatManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities listed as excluded never get the chat button
        if (ZendeskChatManager.excludeActivities.contains(activity::class.qualifiedName)) return
        // Only AppCompatActivity instances get the button, yet other activities still reach save
        // and restore on pause and resume.
        if (activity is AppCompatActivity) {
            zendeskChatManager.attachChatFab(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Has no exclusion check, so removal is requested for every destroyed activity.
        zendeskChatManager.removeChatFab(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (ZendeskChatManager.excludeActivities.contains(activity::class.qualifiedName)) return
        zendeskChatManager.saveFabPosition(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (ZendeskChatManager.excludeActivities.contains(activity::class.qualifiedName)) return
        zendeskChatManager.restoreFabPosition(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

}
