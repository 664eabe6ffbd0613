/*
 * Pairs an optional visual string with an optional audible one; either may be null.
 */
package com.jallelor.sdk.blur

data class PromptMessage(val visual: String?, val audible: String?)
