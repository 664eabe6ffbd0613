/*
 * Route built at runtime whose tag is the given string; equal when strings match.
 */
package analytics.events

public data class Dynamic(private val dynamicChatTag: String) : ScreenRoute(dynamicChatTag)
