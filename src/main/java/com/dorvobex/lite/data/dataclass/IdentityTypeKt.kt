/*
 * Translates the local identity tag into its IdType rules or the server-side enum; both whens are
 * exhaustive, so adding an IdTypeEnum entry fails compilation until it is mapped here.
 */
@file:JvmName("IdentityTypeKt")

package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum

fun IdTypeEnum.idType(): IdType = when (this) {
    IdTypeEnum.NRIC -> IdType.Nric
    IdTypeEnum.OLD_IC -> IdType.OldIc
    IdTypeEnum.PASSPORT -> IdType.Passport
}

@Suppress("ComplexMethod")
fun IdTypeEnum.toServerIdentityTypeEnum(): IdentityTypeEnum = when (this) {
    IdTypeEnum.NRIC -> IdentityTypeEnum.IC_NUMBER
    IdTypeEnum.OLD_IC -> IdentityTypeEnum.OLD_IC_NUMBER
    IdTypeEnum.PASSPORT -> IdentityTypeEnum.PASSPORT_NUMBER
}
