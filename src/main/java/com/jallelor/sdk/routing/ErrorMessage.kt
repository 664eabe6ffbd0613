/*
 * Holds an error's text together with a private ColorScheme.Code status.
 */
package com.jallelor.sdk.routing

import com.jallelor.sdk.constants.ColorScheme

class ErrorMessage(val text: String, private val status: ColorScheme.Code)
