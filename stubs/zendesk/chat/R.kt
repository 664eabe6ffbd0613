// Stands in for the Zendesk Chat SDK's resource class, which no package registry serves.
package zendesk.chat

/**
 * The view ids the Zendesk Chat library shares with the app. In a merged build a library id and
 * the app's id of the same name are one value, so these are the app's ids.
 */
object R {
    object id {
        const val checkbox: Int = com.dorvobex.lite.R.id.checkbox
        const val icon: Int = com.dorvobex.lite.R.id.icon
        const val scrollView: Int = com.dorvobex.lite.R.id.scrollView
    }
}
