package com.dorvobex.lite.data.dataclass

import x9.c_2

/**
 * Carries the error name under the serialized key "name" as errorName.
 */
data class LoyaltyError(
    @c_2("name")
    val errorName: String? = null
) : SetelStandardError()
