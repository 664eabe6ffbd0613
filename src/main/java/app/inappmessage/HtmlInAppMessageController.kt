package app.inappmessage

import messaging.MessageSettings

/**
 * Represent an in app message component with buttons.
 */
interface HtmlInAppMessageController : ActionSource {
  fun hasButton(messageButton: ChildAction): Boolean

  /**
   * May be null, so callers must handle a message without settings.
   */
  val messageSettings: MessageSettings?

  val messageButtons: List<ChildAction>

  val text: String
}
