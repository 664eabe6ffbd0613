/*
 * Holds the parsed validation errors of an account request and merges the first full-name message
 * and the first email message into one display string.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class AccountError(
    @SerializedName("errors")
    val errorList: AccountValidationError? = null
) : SetelStandardError() {

    fun getErrorMessage(): String {
        // Starts empty, so the result is an empty string when there are no errors; a newline goes
        // in only when both messages exist.
        var errorMessage = ""

        errorList?.apply {
            fullName?.run {
                firstOrNull()?.let { errorMessage += it }
            }
            email?.run {
                firstOrNull()?.let {
                    if (errorMessage.isNotEmpty()) errorMessage += "\n"
                    errorMessage += it
                }
            }
        }

        return errorMessage
    }
}
