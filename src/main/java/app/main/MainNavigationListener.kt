package app.main

/**
 * Implemented by the activity hosting the signed-in screens.
 */
interface MainNavigationListener {
    /**
     * Lets a signed-in screen ask its hosting activity to show or hide loading.
     */
    fun setLoading(isLoading: Boolean)
}
