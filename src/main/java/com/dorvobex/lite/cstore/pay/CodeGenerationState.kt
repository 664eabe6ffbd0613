/*
 * Closed set of states for generating a payment code: empty, generating, failed, PIN required, or
 * success holding the code; each overrides toString with a short label.
 */
package com.dorvobex.lite.cstore.pay

sealed class CodeGenerationState {
    data object CodeEmpty: CodeGenerationState() {
        override fun toString() = "Empty"
    }
    data object CodeGenerating: CodeGenerationState() {
        override fun toString() = "Generating"
    }
    data object CodeFail: CodeGenerationState() {
        override fun toString() = "Fail"
    }
    data object CodeRequirePin: CodeGenerationState() {
        override fun toString() = "RequirePin"
    }
    /**
     * toString includes the code value, so logging this state prints the code.
     */
    data class CodeSuccess(val code: String): CodeGenerationState() {
        override fun toString() = "Success(code=$code)"
    }
}
