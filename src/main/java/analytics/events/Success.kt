package analytics.events

/**
 * Singleton route whose constant tag is exposed by the inherited tag property.
 */
public data object Success : ScreenRoute("lite_store_success")
