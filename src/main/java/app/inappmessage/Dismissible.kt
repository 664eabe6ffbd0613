package app.inappmessage

/**
 * Represent In App Messsage has the ability to dismiss view.
 */
interface Dismissible {
  /**
   * Dismiss current view.
   */
  fun dismiss()
}
