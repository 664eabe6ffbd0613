package com.dorvobex.lite.utils.views

sealed class LoadState2 {

    data class LoadedState (
        val pointsEarned: Int = 0,
        val membershipName: String = ""
    ) : LoadState2() {
        /**
         * This is true for any nonzero value, including negative ones. It is computed once, from
         * the constructor value.
         */
        val pointsAwarded: Boolean = pointsEarned != 0

        /**
         * The custom text lists only the constructor fields, without the derived flag.
         */
        override fun toString(): String =
            "LOADED(pointsEarned=$pointsEarned, membershipName=$membershipName)"
    }

    data object UnavailableState : LoadState2() {
        override fun toString(): String = "NotAvailable"
    }

    data object LoadingState : LoadState2() {
        override fun toString(): String = "LOADING"
    }

    data object ErrorState : LoadState2() {
        override fun toString(): String = "ERROR"
    }
}
