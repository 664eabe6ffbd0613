package analytics.events

/**
 * Sealed, so every route is declared in this package and module.
 */
public sealed class ScreenRoute(public val tag: String) {
    /**
     * Default route with an empty tag.
     */
    public data object DEFAULT : ScreenRoute("")
    public data object APP_EKYC_FAILED : ScreenRoute("app_ekyc_failed")
}
