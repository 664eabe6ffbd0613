// Stands in for the Zendesk SDK (com.zendesk.service), which no package registry serves.
package com.zendesk.service

/** Why a Zendesk call failed. */
interface ErrorResponse {
    val reason: String
}

/** An [ErrorResponse] that carries only its reason. */
class SimpleErrorResponse(override val reason: String) : ErrorResponse {
    override fun toString(): String = reason
}
