// Stands in for the Zendesk Messaging SDK, which no package registry serves.
package zendesk.messaging

/** A conversation engine that [MessagingActivity] can show; [id] names it in the launch intent. */
interface Engine {
    val id: String
}

/** Settings an engine reads when [MessagingActivity] is shown. */
interface Configuration
