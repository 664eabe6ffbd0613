/*
 * Sealed base for screen routes, each carrying a tag string; nested singletons include a default
 * with an empty tag and several fixed-tag routes.
 */
package analytics.events

public sealed class ScreenRoute(public val tag: String) {
    /**
     * Default route with an empty tag.
     */
    public data object DEFAULT : ScreenRoute("")
    public data object APP_EKYC_FAILED : ScreenRoute("app_ekyc_failed")
    /**
     * Same tag as top-level APP_EKYC, yet the two objects compare unequal.
     */
    public data object APP_EKYC : ScreenRoute("app_ekyc")
    public data object APP_EKYC_PENDING : ScreenRoute("app_ekyc_pending")
    public data object APP_EKYC_ERROR_SCANNING_ID : ScreenRoute("app_ekyc_error_scanning_id")
    public data object APP_EKYC_UNDER_MAINTENANCE : ScreenRoute("app_ekyc_under_maintenance")
}
