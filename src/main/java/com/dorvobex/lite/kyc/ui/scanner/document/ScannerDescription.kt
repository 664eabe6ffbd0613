/*
 * Describes the text the scanner shows: two fixed states plus GeneralDescription, which carries
 * free text.
 */
package com.dorvobex.lite.kyc.ui.scanner.document

sealed class ScannerDescription {
    object DefaultDescription : ScannerDescription() {
        /**
         * Equality is by type alone, so a repeated DefaultDescription counts as no change in the
         * StateFlow that holds it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is DefaultDescription
        }

        override fun hashCode(): Int {
            return -1898567327
        }

        override fun toString(): String {
            return "Default"
        }
    }

    object FlipCardDescription : ScannerDescription() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is FlipCardDescription
        }

        override fun hashCode(): Int {
            return -1814560259
        }

        override fun toString(): String {
            return "FlipCard"
        }
    }

    /**
     * Data class equality compares description, so two instances with the same text are equal.
     */
    data class GeneralDescription(val description: String) : ScannerDescription() {
        override fun toString(): String {
            return "General(description=$description)"
        }
    }
}
