/*
 * Holds one safety reminder's text and its image resource.
 */
package app.alsatro

data class SafetyReminder(val description: String, val imageRes: Int)
