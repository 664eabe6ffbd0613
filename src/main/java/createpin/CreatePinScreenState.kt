package createpin

/**
 * Both flags default to false, so each state sets only the outcome it reports.
 */
data class CreatePinScreenState(
    val success: Boolean = false,
    val error: Boolean = false
)
