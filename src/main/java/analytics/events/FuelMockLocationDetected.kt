package analytics.events

/**
 * The dialog shown on home when a purchase is stopped by a mock location.
 */
public data object FuelMockLocationDetected : ScreenRoute("lite_fuel_mock_location_detected")
