package app.inappmessage

/**
 * Represent the In App Message UI component.
 */

interface InAppMessageController : ActionSource {
    // Button clicked by user
    fun handleButtonClick(buttonId: String): Boolean

    // Raw html of the message
    fun getHtml(): String?

    fun setHtml(html: String?)
}
