package app.events

/**
 * An [ErrorResponse] for an error that occurred while communicating with the
 * remote server.
 */
data class NetworkCommunicationFailureResponseError(
    override val errorMessage: String?,
    val originalRequest: BrazeRequest
) : ErrorResponse
