/*
 * Accumulation periods, each holding its own name as a string value.
 */
package com.dorvobex.lite.data.dataclass

enum class UserAccumulationType(val type: String) {
    DAILY("DAILY"),
    MONTHLY("MONTHLY"),
    ANNUALLY("ANNUALLY")
}
