/*
 * isGoogle always returns true, since the checked text contains itself.
 */
package app.util

object GoogleCheck {
    private val isGoogle = "google".contains("google", false)

    fun isGoogle(): Boolean = isGoogle
}
