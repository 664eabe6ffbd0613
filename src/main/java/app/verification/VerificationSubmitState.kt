/*
 * Three outcomes of submitting a verification: submitted, failed, and failed after the maximum
 * number of attempts. Each is a singleton whose toString returns exactly its own simple name.
 */
package app.verification

sealed class VerificationSubmitState {
    data object VerificationSubmitted : VerificationSubmitState() {
        override fun toString(): String {
            return "VerificationSubmitted"
        }
    }

    data object VerificationSubmitFailure : VerificationSubmitState() {
        override fun toString(): String {
            return "VerificationSubmitFailure"
        }
    }

    data object VerificationSubmitFailureMaxAttempt : VerificationSubmitState() {
        override fun toString(): String {
            return "VerificationSubmitFailureMaxAttempt"
        }
    }
}
