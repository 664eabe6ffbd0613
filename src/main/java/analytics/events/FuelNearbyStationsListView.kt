package analytics.events

/**
 * The nearby stations list, reached from home.
 */
public data object FuelNearbyStationsListView : ScreenRoute("lite_fuel_nearby_stations_list")
