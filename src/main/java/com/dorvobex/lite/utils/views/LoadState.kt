/*
 * Models the four states of a load of points and a membership name; only the loaded state carries
 * data, and each state prints a fixed label.
 */
package com.dorvobex.lite.utils.views

sealed class LoadState {

    data class LoadedState (
        val pointsEarned: Int = 0,
        val membershipName: String = ""
    ) : LoadState() {
        /**
         * This is false only when pointsEarned is 0, so a negative count still reads as awarded.
         */
        val pointsAwarded: Boolean = pointsEarned != 0

        override fun toString(): String =
            "LOADED(pointsEarned=$pointsEarned, membershipName=$membershipName)"
    }

    data object UnavailableState : LoadState() {
        override fun toString(): String = "NotAvailable"
    }

    data object LoadingState : LoadState() {
        override fun toString(): String = "LOADING"
    }

    data object ErrorState : LoadState() {
        override fun toString(): String = "ERROR"
    }
}
