/*
 * Enumerates the super property keys for analytics. Each constant carries the string that getValue
 * returns and that AnalyticsTracker writes as the JSON key.
 */
package app.analytics

enum class EventProperty(private val value: String) {
    ANDROID_SERVICES("android_services"),
    AD_GROUP("adjust_ad_group"),
    AD_ID("adjust_ad_id"),
    CAMPAIGN("adjust_campaign"),
    CLICK_LABEL("adjust_click_label"),
    CREATIVE("adjust_creative"),
    NETWORK("adjust_network"),
    TRACKER_NAME("adjust_tracker_name"),
    TRACKER_TOKEN("adjust_tracker_token"),

    STATION_ID("station_id"),
    LONGITUDE("longitude"),
    LATITUDE("latitude"),
    GPS_ACCURACY("gps_accuracy"),

    SETEL_DEVICE_ID("setel_device_id");

    fun getValue(): String {
        return value
    }
}
