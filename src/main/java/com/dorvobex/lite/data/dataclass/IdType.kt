/*
 * Ties each identity document kind to its enum tag, a regex, length bounds mirroring the regex
 * quantifiers, and an API field name.
 */
package com.dorvobex.lite.data.dataclass

sealed class IdType private constructor(
    val type: IdTypeEnum,
    val pattern: Regex,
    val minLength: Int,
    val maxLength: Int,
    val apiValue: String,
) {
    data object Nric : IdType(IdTypeEnum.NRIC, "[0-9]{12}".toRegex(), 12, 12, "ic_number")

    data object Passport : IdType(IdTypeEnum.PASSPORT, "[A-Za-z0-9]{5,15}".toRegex(), 5, 15, "passport_number")

    data object OldIc : IdType(IdTypeEnum.OLD_IC, "[A-Za-z0-9]{5,8}".toRegex(), 5, 8, "old_ic_number")
}
