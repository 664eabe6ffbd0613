package createpin

/**
 * Both flags default to false, so each state sets only the outcome it reports; confirmPin asks
 * the screen to take the same PIN a second time.
 */
data class CreatePinScreenState(
    val success: Boolean = false,
    val error: Boolean = false,
    val confirmPin: Boolean = false
) {
    fun isPinCreated(): Boolean = success

    fun shouldConfirmPin(): Boolean = confirmPin
}
