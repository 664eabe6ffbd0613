package app.inappmessage

/**
 * Adds body HTML beside the inherited getHtml(); either may be null.
 */
interface FullHtmlMessageController : InAppMessageController{
    // Raw html for full html message
    fun getBodyHtml(): String?
}
