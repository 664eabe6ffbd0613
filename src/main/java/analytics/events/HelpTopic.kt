package analytics.events

/** The chat routes of the help buttons, by topic. */
object HelpTopic {
    val LoyaltyHistory: ScreenRoute = analytics.events.LoyaltyHistory
    /**
     * The default route of ScreenRoute, for help without a specific topic.
     */
    val General: ScreenRoute = ScreenRoute.DEFAULT
    val StoreSuccess: ScreenRoute = analytics.events.Success
}
