/*
 * Stores the loyalty card enums in Room as their Kotlin constant names, such as ISSUED, not as the
 * lowercase JSON names.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter

class LoyaltyCardTypeConverter {

    @TypeConverter
    fun toIssuedBy(issuedByString: String): LoyaltyCard.IssuedBy {
        return LoyaltyCard.IssuedBy.valueOf(issuedByString)
    }

    @TypeConverter
    fun fromIssuedBy(issuedBy: LoyaltyCard.IssuedBy): String {
        return issuedBy.name
    }

    @TypeConverter
    fun toCardStatus(cardStatusString: String?): LoyaltyCard.Status? {
        // A null column stays null, and an unknown name also gives null rather than throwing as
        // valueOf does in toIssuedBy.
        return cardStatusString?.let {
            try {
                LoyaltyCard.Status.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    @TypeConverter
    fun fromCardStatus(status: LoyaltyCard.Status?): String? {
        return status?.name
    }
}
