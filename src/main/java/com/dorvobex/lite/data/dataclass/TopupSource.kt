/*
 * Enumerates two top-up source values, ONBOARDING and HOME.
 */
package com.dorvobex.lite.data.dataclass

enum class TopupSource {
    ONBOARDING, HOME
}
